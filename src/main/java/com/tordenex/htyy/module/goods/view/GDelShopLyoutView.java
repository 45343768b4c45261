/*
 * Offers a row that lets the signed-in user place an order on behalf of another linked account.
 * setData stores the product and requests the account list. Whether the row is shown depends on
 * what remains of that list after the current user is removed. Tapping the row pairs the product
 * with each remaining account and opens GoodsDelshopPop. Any callback from the popup is passed on
 * to this view's listener as type 100.
 */
package com.tordenex.htyy.module.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.main.page_home.full_list.bean.GoodsDetail;
import com.tordenex.htyy.main.page_min.switch_user.AccountData;
import com.tordenex.htyy.main.page_min.switch_user.AccountItem;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.module.goods.bean.GdelShopAddBean;
import com.tordenex.htyy.module.goods.pop.GoodsDelshopPop;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.OnAppListener;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:多账号副账号代客下单
 */
public class GDelShopLyoutView extends BaseXViewGroup {
    public GDelShopLyoutView(Context context) {
        super(context);
    }

    public GDelShopLyoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelShopLyoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GDelShopLyoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private LinearLayout shoply_lyout;


    @Override
    public void iniView() {
        super.iniView();
        shoply_lyout = findViewById(R.id.shoply_lyout);
        // Hidden until the account request returns at least one other account.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Within this class the row becomes visible only after a successful fetch with a non-empty
        // list, so accountItems is set whenever the row can be tapped.
        shoply_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Builds one entry per account, each sharing the same goodsDetail. For example,
                // two other accounts give the popup a two-item list.
                List<GdelShopAddBean> list = new ArrayList<>();
                for (int i = 0; i < accountItems.size(); i++) {
                    list.add(new GdelShopAddBean(goodsDetail, accountItems.get(i)));
                }
                GoodsDelshopPop pop = new GoodsDelshopPop(getContext(), list);
                pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int type, Object... data) {
                        // The popup's type and data are dropped; the owner always receives code
                        // 100.
                        getListener().onCallback(100);
                    }
                });
                pop.show();
            }
        });
    }

    private GoodsDetail goodsDetail;
    private List<AccountItem> accountItems;


    /**
     * Each call starts a new request. The detail is stored first so the click handler builds
     * entries from it.
     */
    public void setData(GoodsDetail detail) {
        goodsDetail = detail;
        getHttp();
    }

    private void getHttp() {
        OKHttp.get("https://pc.shop.example/api/user/common/multipleList", new StringCallBack<HttpRoot<AccountData>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<AccountData>> response) {
                // The returned list is kept and edited in place below, so the popup later builds
                // from exactly this list.
                accountItems = response.body().content.getList();
                // 去掉当前登录的账号
                if (!ListUtils.isEmpty(accountItems)) {
                    // Removes only the first entry whose id matches the logged-in user's contact
                    // id. The break also ends the index loop right after the removal shifts later
                    // items down.
                    for (int i = 0; i < accountItems.size(); i++) {
                        if (UserTool.getUser().contact_info.id == accountItems.get(i).id) {
                            accountItems.remove(i);
                            break;
                        }

                    }
                }

                // An empty list covers both no accounts at all and the case where the only account
                // was the current user.
                if (ListUtils.isEmpty(accountItems)) {
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                }

            }

            @Override
            public void onError(Response<HttpRoot<AccountData>> response) {
                // A failed request hides the row, even if an earlier call had shown it.
                super.onError(response);
                setVisibility(GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_shop_lyout;
    }
}
