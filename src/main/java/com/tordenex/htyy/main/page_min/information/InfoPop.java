/*
 * Bottom popup that lists the downloadable documents for one goods item. The caller passes a
 * List<InfoPopBean> as the first extra argument. iniCreateData casts it and builds the adapter,
 * initView attaches the adapter to the RecyclerView, and initListener opens a tapped row's file as
 * a PDF. initView and initListener both read adapter, so they rely on iniCreateData having run
 * first.
 */
package com.tordenex.htyy.main.page_min.information;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.tools.ShareInvoiceUtils;

import java.util.List;

public class InfoPop extends BaseXPopup {

    private List<InfoPopBean> popList;

    private RecyclerView pop_info_re;
    private InfoPopAdapter adapter;

    public InfoPop(Context context, Object... objects) {
        super(context, BASE_POP_BUTTOM, objects);
    }

    @Override
    public void iniCreateData(Object... object) {
        super.iniCreateData(object);
        // Unchecked cast: the first argument must be a List of InfoPopBean, and popList is the
        // same list the adapter shows, so click positions index into it directly.
        this.popList = (List<InfoPopBean>) object[0];
        adapter = new InfoPopAdapter(popList);
    }

    @Override
    protected void initView() {
        super.initView();
        pop_info_re = findViewById(R.id.pop_info_re);
        pop_info_re.setAdapter(adapter);
        pop_info_re.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InfoPopBean item = popList.get(position);
                // Rows with an empty url do nothing and leave the popup open; any other row opens
                // the PDF, titled with the row name, and closes the popup.
                if (!TextUtils.isEmpty(item.url)) {
                    ShareInvoiceUtils.loadPdf(getContext(), item.url, item.name);
                    hide();
                }

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_info;
    }
}
