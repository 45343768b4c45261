/*
 * Shows a bottom-sheet dialog that adds a live-room product to the shopping cart using a simple
 * plus/minus stepper. The VideoPShopBean passed in also stores the quantity. initView resets its
 * num to the minimum, and the minus and plus buttons change num in place and echo it to the text
 * view. The confirm button re-reads the text, checks it against the minimum and maximum, writes it
 * back to num and calls addComCart. Throughout, a maximum of 0 or less means there is no upper
 * bound.
 */
package com.tordenex.htyy.main.page_home.live.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.base.xxbase.event.MyEvent;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.live.bean.VideoPShopBean;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.Tools;

import java.util.ArrayList;

public class PlayComAddPop extends BaseXPopup {

    private ImageView c_negativeButton;
    private TextView c_positiveButton;
    private TextView tv_title;
    private ImageView iv_btn_mius;
    private ImageView iv_btn_add;
    private TextView et_num;
    private TextView tv_xg;
    private VideoPShopBean addBean;
    private int is_popup;

    public PlayComAddPop(Context context,Object ...objects) {
        super(context,BASE_POP_BUTTOM,objects);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        setOverlayMask(true);
        // The first argument must be a VideoPShopBean. Its num field is changed in place by this
        // dialog.
        addBean = (VideoPShopBean) objects[0];
        if (objects.length > 1) {
            is_popup = (int) objects[1];
        }
    }

    @Override
    protected void initView() {
        super.initView();
        c_negativeButton = findViewById(R.id.c_negativeButton);
        c_positiveButton = findViewById(R.id.c_positiveButton);
        tv_title = findViewById(R.id.tv_title);
        iv_btn_mius = findViewById(R.id.iv_btn_mius);
        iv_btn_add = findViewById(R.id.iv_btn_add);
        et_num = findViewById(R.id.et_num);
        tv_xg = findViewById(R.id.tv_xg);
        // Resetting num here overwrites any value left on the shared bean by an earlier opening,
        // so each opening starts at the minimum.
        addBean.num = addBean.minimum;
        et_num.setText(Tools.subZeroAndDot(addBean.num + ""));
        tv_title.setText(addBean.name);
        c_positiveButton.setText("加入购物车");

        // The limit part appears only when maximum > 0. For a maximum of 3, the label reads the
        // limit, a comma, then the fixed notice. Because the notice is always appended, xg is
        // never empty and the view is always made visible.
        String xg = addBean.maximum > 0 ? ("限购数量: " + Tools.subZeroAndDot(addBean.maximum)) : "";
        if (!TextUtils.isEmpty(xg)) xg += "，";
        xg += "加入购物车后不能修改数量";
        tv_xg.setText(xg);
        tv_xg.setVisibility(!TextUtils.isEmpty(xg) ? View.VISIBLE : View.GONE);

    }



    @Override
    protected void initListener() {
        super.initListener();
        iv_btn_mius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button never goes below the minimum. At the floor it re-sets num to
                // the minimum and shows a toast instead, so with minimum 2 and num 2 the count
                // stays 2.
                if (addBean.num > addBean.minimum) {
                    addBean.num--;
                    et_num.setText(Tools.subZeroAndDot("" + addBean.num));
                } else {
                    addBean.num = addBean.minimum;
                    et_num.setText(Tools.subZeroAndDot("" + addBean.num));
                    CmToast.showLong(getContext(), "最少购买" + Tools.subZeroAndDot(addBean.minimum) + "份");
                }
            }
        });

        iv_btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With maximum 5 and num 5, a tap clamps the count to 5 and shows a toast. With
                // maximum 0, the count grows without limit.
                if (addBean.maximum > 0 && addBean.num >= addBean.maximum) {
                    addBean.num = addBean.maximum;
                    CmToast.showLong(getContext(), "最多购买" + Tools.subZeroAndDot(addBean.maximum) + "份");
                } else {
                    addBean.num++;
                }
                et_num.setText(Tools.subZeroAndDot("" + addBean.num));
            }
        });

        c_negativeButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
        c_positiveButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Text that fails to parse leaves selNum at 1, so the order goes ahead with a
                // quantity of 1 whenever the minimum allows it.
                int selNum = 1;
                try {
                    selNum = Integer.parseInt(et_num.getText().toString().trim());
                } catch (Exception ignored) {
                }
                // Checks run in order: below 1, above a positive maximum, then below the minimum.
                // The first failing check shows a toast and stops.
                if (selNum < 1) {
                    CmToast.showLong(getContext(), "请输入正确商品数量");
                    return;
                }
                if (addBean.maximum > 0 && selNum > addBean.maximum) {
                    CmToast.showLong(getContext(), "最多购买" + Tools.subZeroAndDot(addBean.maximum) + "份");
                    return;
                }
                if (selNum < addBean.minimum) {
                    CmToast.showLong(getContext(), "最少购买" + Tools.subZeroAndDot(addBean.minimum) + "份");
                    return;
                }
                // Only a value that passed every check is written to the bean before the request.
                addBean.num = selNum;
                addComCart(addBean);
            }
        });

        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    Double.parseDouble(et_num.getText().toString().trim());
                } catch (Exception ignored) {
                }
            }
        });
    }

    private void addComCart(VideoPShopBean item) {
        // The request sends the bean id, the chosen num, a fixed 9 and an empty list.
        CommonApi.buildAddComCartApi(item.id, item.num, 9,new ArrayList()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> responseData) {
                // A 200 code shows a toast, broadcasts event 332133 and closes. Any other code
                // shows the server message and keeps the sheet open.
                if (responseData.getCode() == 200){
                    CmToast.showLong(getContext(),"添加成功");
                    MyEvent.sendEvent(332133);
                    hide();
                }else{
                    CmToast.showLong(getContext(),responseData.getMessage());
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {
                // A network failure only shows a toast, and the sheet stays open so the user can
                // try again.
                CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_play_com_add;
    }
}
