/*
 * Shows the salesman's contact and lets the user copy the receiving account. When an order id was
 * passed, it also lets the user pick an image, copies it to a cache file and uploads it, then
 * submits the returned picture strings with the order id. The loading view goes up before the
 * upload and comes down only when the second call ends or either call fails.
 */
package com.tordenex.htyy.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.user.ManagerUserBean;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Bank transfer ("对公转账") chosen as the pay channel: shows the company's receiving account
 * (string resources) to copy, and whom to send the transfer voucher to. Opened for a goods order
 * (orderId), it also uploads a voucher picture (common/uploadPicture) and records it on the order
 * (user/transaction/transferAccount). Nothing is paid here; the order waits until the voucher is checked.
 */
public class TransferActivity extends BaseXActivity {
    /**
     * Request code that onActivityResult checks; any other result is ignored there.
     */
    private static final int PICK_IMG = 31;
    /**
     * Null when opened through start(Context). In that case the voucher button is hidden, so
     * record is never reached without an order.
     */
    private String orderId;

    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, String orderId) {
        // A null orderId is still put as an extra; getStringExtra then returns null, which
        // TextUtils.isEmpty treats as empty.
        context.startActivity(new Intent(context, TransferActivity.class).putExtra("orderId", orderId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("对公转账");
        ManagerUserBean salesman = UserTool.getUser().salesman;
        // A salesman without a mobile hides the line. A missing username leaves the text as "业务员："
        // followed by two spaces and the mobile.
        if (salesman != null && !TextUtils.isEmpty(salesman.mobile)) {
            ((TextView) findViewById(R.id.tv_transfer_contact)).setText("业务员：" + (TextUtils.isEmpty(salesman.username) ? "" : salesman.username) + "  " + salesman.mobile);
        } else {
            findViewById(R.id.tv_transfer_contact).setVisibility(View.GONE);
        }
        findViewById(R.id.tv_btn_copy).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Copies the string resource itself, not any text shown on screen.
                Tools.copy(TransferActivity.this, getString(R.string.transfer_account));
                CmToast.showLong(TransferActivity.this, "账号已复制");
            }
        });
        orderId = getIntent().getStringExtra("orderId");
        View voucher = findViewById(R.id.tv_btn_voucher);
        voucher.setVisibility(TextUtils.isEmpty(orderId) ? View.GONE : View.VISIBLE);
        voucher.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMG);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMG || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        // The timestamp gives every pick its own file in the cache directory; nothing here deletes
        // these files.
        File file = new File(getCacheDir(), "voucher_" + System.currentTimeMillis() + ".jpg");
        // buildUpImgApi takes a File, so the picked content Uri is first streamed into the cache
        // file. read returns -1 at the end of the stream, which stops the loop.
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception e) {
            CmToast.showShort(this, "图片读取失败");
            return;
        }
        // Stays shown through both network calls; each failure branch and record's callbacks hide
        // it.
        showLoadingView();
        CommonApi.buildUpImgApi(file, 1).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<String>> response) {
                // Only code 200 with a non-empty list goes on. For example, code 200 with an empty
                // list shows the server message and stops.
                if (response.getCode() == 200 && response.getContent() != null && !response.getContent().isEmpty()) {
                    // The loading view is left up here because record hides it when it finishes.
                    record(response.getContent());
                } else {
                    hideLoadingView();
                    CmToast.showShort(TransferActivity.this, response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showShort(TransferActivity.this, "图片上传失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * pictures are the strings returned by the upload, sent together with the orderId of this
     * screen.
     */
    private void record(List<String> pictures) {
        CommonApi.transferAccount(pictures, orderId).submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Boolean> response) {
                hideLoadingView();
                CmToast.showLong(TransferActivity.this, response.getCode() == 200 ? "凭证已提交，请等待审核" : response.getMessage());
                // Only success closes the screen. Any other code keeps it open, so the user can
                // pick a voucher again.
                if (response.getCode() == 200) finish();
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showShort(TransferActivity.this, "凭证提交失败,请检查网络是否通畅");
            }
        });
    }
}
