/*
 * A bottom popup that lists one add-to-cart row per shop entry passed as its first constructor
 * argument. iniCreateData stores that list, and initView builds one GDelAddShopView per entry, so
 * the list must be set before initView runs. When any row reports back, the popup passes code 100
 * to its own listener and hides. The clear button only hides the popup.
 */
package com.tordenex.htyy.module.goods.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.module.goods.bean.GdelShopAddBean;
import com.tordenex.htyy.module.goods.view.GDelAddShopView;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.OnAppListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsDelshopPop extends BaseXPopup {
    private ImageView gdel_shop_clear;
    private LinearLayout gdel_shop_lyout;
    private List<GdelShopAddBean> shopAddBeanList;
    public GoodsDelshopPop(Context context, Object... data) {
        super(context, BASE_POP_BUTTOM, data);
    }
    @Override
    public void iniCreateData(Object... data) {
        super.iniCreateData(data);
        try {
            // This unchecked cast does not check element types. A missing argument or a non-List
            // value throws, and the catch falls back to an empty list, so no rows are built.
            shopAddBeanList = (List<GdelShopAddBean>) data[0];
        }catch (Exception e){
            shopAddBeanList = new ArrayList<>();
        }
        setOverlayNavigationBarMode(536870912);
    }

    @Override
    protected void initView() {
        super.initView();
        gdel_shop_clear = findViewById(R.id.gdel_shop_clear);
        gdel_shop_lyout = findViewById(R.id.gdel_shop_lyout);
        for (int i = 0; i < shopAddBeanList.size(); i++) {
            GDelAddShopView delAddShopView = new GDelAddShopView(getContext());
            delAddShopView.setData(shopAddBeanList.get(i));
            // A listener is registered on each row separately.
            delAddShopView.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                @Override
                public void onCallback(int type, Object... data) {
                    // The row's own type and data are dropped. The popup's listener receives only
                    // 100, so it cannot tell which shop row added to the cart.
                    getListener().onCallback(100);
                    hide();
                }
            });
            gdel_shop_lyout.addView(delAddShopView);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Closing here fires no callback, unlike a successful row add.
        gdel_shop_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_gdel_shop;
    }
}
