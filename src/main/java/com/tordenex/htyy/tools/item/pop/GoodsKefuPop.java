/*
 * Centered popup that lets the user dial their service manager (manager_user) or their salesman,
 * or a single fixed number when the stored user has neither. kefuShow refreshes the user profile
 * from the server when logged in, then rebuilds the phone rows from UserTool's stored user and
 * shows the popup. Phone numbers are read from UserTool each time they are needed, so the rows and
 * the click handlers both use the latest stored user. Tapping a row with a number opens the dialer
 * and hides the popup.
 */
package com.tordenex.htyy.tools.item.pop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.app.MyApp;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.bean.user.XUserBean;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.ToastUtils;
import com.lzy.okgo.model.Response;

public class GoodsKefuPop extends BaseXPopup {

    /**
     * Fallback number used by the default row, both as its label and for dialing, when neither
     * personal phone is available.
     */
    private static final String DEFAULT_PHONE = "000-0000000";

    private LinearLayout pop_kefu_ly;
    private LinearLayout llDoublePhone;
    private LinearLayout llKefuRow;
    private LinearLayout llSalesmanRow;
    private TextView tvPhoneKefu;
    private TextView tvPhoneYwy;
    private ImageView ivCallKefu;
    private ImageView ivCallYwy;
    private LinearLayout llDefaultPhone;
    private TextView tvPhoneDefault;

    public GoodsKefuPop(Context context) {
        super(context, BASE_POP_CENTER);
    }

    @Override
    protected void initView() {
        super.initView();
        pop_kefu_ly = findViewById(R.id.pop_kefu_ly);
        llDoublePhone = findViewById(R.id.ll_double_phone);
        llKefuRow = findViewById(R.id.ll_kefu_row);
        llSalesmanRow = findViewById(R.id.ll_salesman_row);
        tvPhoneKefu = findViewById(R.id.tv_phone_kefu);
        tvPhoneYwy = findViewById(R.id.tv_phone_ywy);
        ivCallKefu = findViewById(R.id.iv_call_kefu);
        ivCallYwy = findViewById(R.id.iv_call_ywy);
        llDefaultPhone = findViewById(R.id.ll_default_phone);
        tvPhoneDefault = findViewById(R.id.tv_phone_default);
        setWidthSize(pop_kefu_ly, 0.8);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each row handler rereads its phone and ignores an empty value, matching the disabled
        // state updatePhoneDisplay gives rows without a number.
        llKefuRow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                String kefuPhone = getKefuPhone();
                if (!TextUtils.isEmpty(kefuPhone)) {
                    callPhone(kefuPhone);
                }
            }
        });
        llSalesmanRow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                String salesmanPhone = getSalesmanPhone();
                if (!TextUtils.isEmpty(salesmanPhone)) {
                    callPhone(salesmanPhone);
                }
            }
        });
        llDefaultPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                callPhone(DEFAULT_PHONE);
            }
        });
    }

    /**
     * 根据商品的购买限制信息，决定是否需要显示。
     */
    public void kefuShow(Goods goods) {
        if (goods == null) {
            return;
        }
        String msg = goods.getPurchaseRestrictionMessage();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Only goods whose purchase-restriction message mentions 业务员 (salesman) open the popup;
        // null goods, an empty message or any other message leave it hidden.
        if (!msg.contains("业务员")) {
            return;
        }
        kefuShow();
    }

    /**
     * 显示联系客服弹框，会先刷新用户数据。
     * 电话号码有变化时先更新显示，然后弹出。
     */
    public void kefuShow() {
        // The phones stored before the refresh are captured so the callback can tell whether the
        // refresh brought different numbers.
        final String oldKefuPhone = getKefuPhone();
        final String oldSalesmanPhone = getSalesmanPhone();

        refreshUserData(new DataRefreshCallback() {
            @Override
            public void onComplete() {
                boolean changed = !TextUtils.equals(oldKefuPhone, getKefuPhone()) || !TextUtils.equals(oldSalesmanPhone, getSalesmanPhone());
                if (changed) {
                    updatePhoneDisplay();
                }
                // showPopup rebuilds the rows again before showing, so the popup opens with the
                // current numbers whether or not they changed.
                showPopup();
            }
        });
    }

    private void refreshUserData(final DataRefreshCallback callback) {
        // Logged-out users skip the request and the popup uses whatever UserTool already holds;
        // with no user at all both phones are empty and the default row shows.
        if (!UserTool.isLogin()) {
            callback.onComplete();
            return;
        }

        String MAIN_URL = "https://pc.shop.example/api/user/info/myHomePage";
        OKHttp.get(MAIN_URL, new StringCallBack<HttpRoot<XUserBean>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<XUserBean>> response) {
                // The response content replaces the stored user that getKefuPhone and
                // getSalesmanPhone read afterwards.
                UserTool.upUser(response.body().content);
            }

            @Override
            public void onFinish() {
                // The callback is driven from onFinish rather than onSuccess, so showing the popup
                // is not tied to a successful response.
                callback.onComplete();
            }
        });
    }

    private void updatePhoneDisplay() {
        String kefuPhone = getKefuPhone();
        String salesmanPhone = getSalesmanPhone();
        boolean hasKefuPhone = !TextUtils.isEmpty(kefuPhone);
        boolean hasSalesmanPhone = !TextUtils.isEmpty(salesmanPhone);

        // With neither number, only the default row is visible. Otherwise the two-row layout
        // shows, and a row without a number gets "--", loses its call icon and is disabled; a
        // salesman with no manager shows "--" in the manager row.
        if (!hasKefuPhone && !hasSalesmanPhone) {
            llDoublePhone.setVisibility(View.GONE);
            llDefaultPhone.setVisibility(View.VISIBLE);
            tvPhoneDefault.setText(DEFAULT_PHONE);
        } else {
            llDoublePhone.setVisibility(View.VISIBLE);
            llDefaultPhone.setVisibility(View.GONE);

            if (hasKefuPhone) {
                tvPhoneKefu.setText(kefuPhone);
                ivCallKefu.setVisibility(View.VISIBLE);
                llKefuRow.setEnabled(true);
            } else {
                tvPhoneKefu.setText("--");
                ivCallKefu.setVisibility(View.GONE);
                llKefuRow.setEnabled(false);
            }

            if (hasSalesmanPhone) {
                tvPhoneYwy.setText(salesmanPhone);
                ivCallYwy.setVisibility(View.VISIBLE);
                llSalesmanRow.setEnabled(true);
            } else {
                tvPhoneYwy.setText("--");
                ivCallYwy.setVisibility(View.GONE);
                llSalesmanRow.setEnabled(false);
            }
        }
    }

    private void showPopup() {
        updatePhoneDisplay();
        show();
    }

    private String getKefuPhone() {
        // Returns an empty string when there is no user or no manager entry; the mobile itself may
        // still be empty, so callers test the result with TextUtils.isEmpty.
        if (UserTool.getUser() != null && UserTool.getUser().manager_user != null) {
            return UserTool.getUser().manager_user.mobile;
        }
        return "";
    }

    private String getSalesmanPhone() {
        if (UserTool.getUser() != null && UserTool.getUser().salesman != null) {
            return UserTool.getUser().salesman.mobile;
        }
        return "";
    }

    private void callPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            Uri uri = Uri.parse("tel:" + phone);
            // ACTION_DIAL opens the dialer prefilled with the number; the user still places the
            // call.
            Intent intents = new Intent(Intent.ACTION_DIAL);
            intents.setData(uri);
            getContext().startActivity(intents);
            hide();
        } else {
            ToastUtils.show("暂无电话号码");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_goods_kefu;
    }

    /**
     * Signals that the optional user refresh has ended; kefuShow passes it to refreshUserData.
     */
    private interface DataRefreshCallback {
        void onComplete();
    }
}
