/*
 * Bottom popup for choosing an address from a list passed as the first constructor argument.
 * iniCreateData stores that list, or an empty one when the argument is missing or not a list, and
 * builds the adapter that initView attaches. Tapping a row makes it the single marked address by
 * rewriting is_default on the PlaceAddress objects the caller passed in, since the cast list is
 * the caller's own. The confirm button hands the marked address to the popup's listener with code
 * 100 and closes.
 */
package com.tordenex.htyy.module.place.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.module.place.bean.PlaceAddress;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SureDizhiPop extends BaseXPopup {
    private RecyclerView sure_dizhi_re;
    private TextView sure_dizhi_ok;
    private List<PlaceAddress> addressList;
    private SureDidiAdapter adapter;

    public SureDizhiPop(@NonNull Context context, Object... data) {
        super(context, BASE_POP_BUTTOM, data);
    }

    @Override
    public void iniCreateData(Object... data) {
        super.iniCreateData(data);
        try {
            addressList = (List<PlaceAddress>) data[0];
        } catch (Exception e) {
            addressList = new ArrayList<>();
        }
        adapter = new SureDidiAdapter(addressList);
    }

    @Override
    protected void initView() {
        super.initView();
        sure_dizhi_ok = findViewById(R.id.sure_dizhi_ok);
        sure_dizhi_re = findViewById(R.id.sure_dizhi_re);

        sure_dizhi_re.setAdapter(adapter);
        sure_dizhi_re.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag first so exactly one address is marked after a tap; the full
                // redraw then updates both the old and the new icon.
                for (int i = 0; i < addressList.size(); i++) {
                    addressList.get(i).setIs_default(0);
                }
                addressList.get(position).setIs_default(1);
                SureDizhiPop.this.adapter.notifyDataSetChanged();
            }
        });


        sure_dizhi_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                PlaceAddress address = null;
                // The scan does not stop at a match, so if several entries arrive already marked,
                // the last one is chosen.
                for (int i = 0; i < addressList.size(); i++) {
                    if (addressList.get(i).getIs_default() == 1) {
                        address = addressList.get(i);
                    }
                }
                // With no marked address a toast asks the user to pick one and the popup stays
                // open; otherwise the listener gets code 100 with the address.
                if (address != null) {
                    getListener().onCallback(100, address);
                    hide();
                } else {
                    ToastUtils.show("请选择地址");
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_sure_dizhi;
    }
}
