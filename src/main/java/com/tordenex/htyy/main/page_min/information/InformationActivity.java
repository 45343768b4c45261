/*
 * Screen for looking up goods documents. It shows an InfoListView, first loaded with an empty
 * keyword, and reloads it with the trimmed search text when the search icon or the keyboard's
 * search action is used. Tapping a goods row requests that item's document list by serial number.
 * An empty result shows a toast; otherwise an InfoPop lists the documents for download.
 */
package com.tordenex.htyy.main.page_min.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformationActivity extends BaseXActivity {

    private InfoListView info_list_view;

    private EditText info_search_edt;
    private ImageView info_search_img;


    public static void start(Context context) {
        Intent intent = new Intent(context, InformationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("商品资料");
    }

    @Override
    protected void initView() {
        super.initView();
        info_search_edt = findViewById(R.id.info_search_edt);
        info_search_img = findViewById(R.id.info_search_img);

        info_list_view = findViewById(R.id.info_list_view);

        // Initial load uses an empty keyword, which also sets keyWords, so requests from this
        // screen do not send null.
        info_list_view.upData("");

    }

    @Override
    protected void initListener() {
        super.initListener();
        info_list_view.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hideSoftKeyboard(InformationActivity.this);

                List<InfoBean> data = info_list_view.getAdapter().getData();
                InfoBean item = data.get(position);

                // serial_number is the key sent to getBatch to fetch this row's documents.
                getPopHttp(item.serial_number);
            }
        });


        //搜索按钮点击
        info_search_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchCourses();
            }
        });
        //edit点击搜索
        info_search_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchCourses();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search.
                return false;
            }
        });

    }

    private void searchCourses() {
        String key = info_search_edt.getText().toString().trim();
        hideSoftKeyboard(InformationActivity.this);

        // Whitespace-only input trims to empty, so both branches reload the list. For example, "
        // " becomes "" and reloads with an empty keyword.
        if (!TextUtils.isEmpty(key)) {
            info_list_view.upData(key);
        } else {
            info_list_view.upData("");
        }
    }

    /**
     * Fetches the document list for one goods item and shows it in an InfoPop, with a loading view
     * shown until the request ends.
     */
    private void getPopHttp(String serial_number) {
        showLoadingView();
        Map<String, Object> params = new HashMap<>();
        params.put("serial_number", serial_number);

        String url = "https://pc.pharmacy.example/api/user/transaction/getBatch";
        OKHttp.get(params, url, new StringCallBack<HttpRoot<List<InfoPopBean>>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<List<InfoPopBean>>> response) {
                // An empty document list gets a toast saying there is nothing to download instead
                // of a popup.
                if (ListUtils.isEmpty(response.body().content)) {
                    ToastUtils.show("暂无资料可下载");
                } else {
                    hideSoftKeyboard(InformationActivity.this);
                    new InfoPop(InformationActivity.this, response.body().content).show();
                }
                
            }

            @Override
            public void onFinish() {
                // Hides the loading view on both success and failure.
                hideLoadingView();
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }

}
