/*
 * One shop row inside the goods popup, with the shop's name, a quantity field with minus and plus
 * buttons, and an add-to-cart button. setData binds a shop entry, sets the starting quantity to
 * its minimum and only then registers the listeners, because those read shopBean. Each quantity
 * change is written to three places: addBean.mnum, the goods detail's mnum and the text field.
 * addCart checks the field through getNum and sends the add-cart request. On a 200 response it
 * broadcasts an event and calls the row's listener with code 100.
 */
package com.tordenex.htyy.module.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXViewLoadingGroup;
import com.tordenex.htyy.base.xxbase.event.MyEvent;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.PostGoodsAddBean;
import com.tordenex.htyy.module.goods.bean.GdelShopAddBean;
import com.tordenex.htyy.tools.GoodNumChange;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.tools.num.NumTools;

import java.util.List;

public class GDelAddShopView extends BaseXViewLoadingGroup {
    private TextView add_shop_name;
    private ImageView add_shop_addcart, add_shop_miuns, add_shop_add;
    private EditText add_shop_num;
    /**
     * Carries the quantity and cart basket type sent with the request. It is created in iniCreate
     * so that setData can write into it.
     */
    private PostGoodsAddBean addBean;
    private List<GdelShopAddBean> beanList;

    private GoodNumChange goodNumChange;

    private GdelShopAddBean shopBean;

    public GDelAddShopView(Context context) {
        super(context);
    }

    public GDelAddShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelAddShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GDelAddShopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        addBean = new PostGoodsAddBean();
    }


    @Override
    public void iniView() {
        super.iniView();
        add_shop_name = findViewById(R.id.add_shop_name);
        add_shop_addcart = findViewById(R.id.add_shop_addcart);
        add_shop_miuns = findViewById(R.id.add_shop_miuns);
        add_shop_add = findViewById(R.id.add_shop_add);
        add_shop_num = findViewById(R.id.add_shop_num);
    }

    public void setData(GdelShopAddBean gdelShopAddBean) {
        shopBean = gdelShopAddBean;
        add_shop_name.setText(gdelShopAddBean.accountItem.username);
        // The starting quantity is the goods' minimum purchase quantity as computed by NumTools,
        // and the field shows addBean's string form of it.
        addBean.mnum = NumTools.getDoubleMinNum(gdelShopAddBean.goodsDetail);
        addBean.cartBasketType = gdelShopAddBean.goodsDetail.getCartBasketType();
        add_shop_num.setText(addBean.getStringNum());
        // Called from setData, so calling setData again registers fresh listeners and a new
        // GoodNumChange.
        setInitListener();
    }


    public void setInitListener() {
        add_shop_addcart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                addCart();
            }
        });
        add_shop_miuns.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stock of zero blocks any change and shows a no-stock toast.
                if (shopBean.goodsDetail.getQuantity()==0){
                    CmToast.showLong(getContext(),"暂无库存");
                    return;
                }
                // Empty or non-integer text, such as "1.5", leaves curr at 0 before NumTools
                // computes the next value.
                int curr = 0;
                try {
                    curr = Integer.parseInt(add_shop_num.getText().toString());
                } catch (Exception e) {
                }
                // NumTools derives the lowered quantity from the current one for this goods. The
                // result is then copied into the request bean, the goods detail and the field.
                NumTools.ComNum comNum = NumTools.computerMinus(getContext(), shopBean.goodsDetail, curr);
                addBean.mnum = comNum.num;
                shopBean.goodsDetail.setMnum(comNum.num);
                add_shop_num.setText(comNum.getStringNum() + "");
                // Keeps the cursor at the end of the rewritten number.
                add_shop_num.setSelection(add_shop_num.getText().toString().length());
            }
        });
        add_shop_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopBean.goodsDetail.getQuantity()==0){
                    CmToast.showLong(getContext(),"暂无库存");
                    return;
                }
                int curr = 0;
                try {
                    curr = Integer.parseInt(add_shop_num.getText().toString());
                } catch (Exception e) {
                }
                NumTools.ComNum comNum = NumTools.computerAdd(getContext(), shopBean.goodsDetail, curr);
                addBean.mnum = comNum.num;
                shopBean.goodsDetail.setMnum(comNum.num);
                add_shop_num.setText(comNum.getStringNum() + "");
                add_shop_num.setSelection(add_shop_num.getText().toString().length());
            }
        });

        // GoodNumChange handles direct typing in the field. Its callback passes the new quantity
        // as a boxed double in data[0], which is synced into the same two models.
        goodNumChange = new GoodNumChange(getContext(), add_shop_num, shopBean.goodsDetail);
        goodNumChange.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... data) {
                double buynum = (double) data[0];
                addBean.mnum = buynum;
                shopBean.goodsDetail.setMnum(buynum);
            }
        });
    }

    /**
     * Returns -1 when the field is not an integer. Otherwise the value goes through
     * NumTools.computerNum for this goods; for example, the text "5" is passed in as 5.0.
     */
    public double getNum() {
        try {
            double ee = Integer.parseInt(add_shop_num.getText().toString().trim());
            NumTools.ComNum numTools = NumTools.computerNum(getContext(), shopBean.goodsDetail, ee);
            return numTools.num;

        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_add_shop;
    }


    /**
     * 预加购物车
     */
    public void addCart() {
        // The loading state is shown first, so each early return below has to hide it again.
        showViewLoading();
        double buyNum = getNum();
        // -1 is getNum's parse-failure marker, and this path exits without a toast.
        if (buyNum == -1) {
            hideViewLoading();
            return;
        }
        // A value of 0 or below is rejected with a toast saying the quantity cannot be 0.
        if (buyNum <= 0) {
            hideViewLoading();
            CmToast.showLong(getContext(), "购买数量不能为0");
            return;
        }
        // The request sends the goods id, the checked quantity, the basket type set in setData and
        // the shop account id from the bound entry.
        CommonApi.buildShopAddCartApi(shopBean.goodsDetail.getId(), buyNum, addBean.cartBasketType, shopBean.accountItem.id).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                hideViewLoading();
                // Only code 200 counts as added. Any other code shows the server's message and
                // leaves the quantity unchanged.
                if (result.getCode() == 200) {
                    CmToast.showLong(getContext(), "添加成功");
                    MyEvent.sendEvent(332133);
                    addBean.mnum = buyNum;
                    shopBean.goodsDetail.setMnum(buyNum);
                    // The field is rewritten with the quantity that was actually submitted.
                    add_shop_num.setText(addBean.getStringNum());

                    // Passes the goods detail and request bean. GoodsDelshopPop ignores this data,
                    // forwards only 100 and closes.
                    getListener().onCallback(100, shopBean.goodsDetail, addBean);
                } else {
                    ToastUtils.show(result.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideViewLoading();
                ToastUtils.show("加入购物车失败");
            }
        });

    }


}
