/*
 * Shows a centered popup with the user's dedicated customer-service contact, taken from UserTool's
 * manager_user: name, phone and QR code. The phone button opens the dialer, the close icon
 * dismisses, and the confirm button dismisses and then saves the view_kf_bitmap area as an image.
 * Saving goes through stateImg, which may first show an explanation popup. It then calls
 * iniPermission, which asks PermissionX for storage permissions and renders and saves the bitmap
 * only when all of them are granted.
 */
package com.tordenex.htyy.main.page_home.home.pop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.base.xxbase.XXPopup;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.ShareInvoiceUtils;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.tools.Tools;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 首页专属客服 弹窗
 */
public class HomeKefuPop extends BaseXPopup {
    public HomeKefuPop(@NonNull Context context) {
        super(context, BASE_POP_CENTER);
    }

    public HomeKefuPop(@NonNull Context context, Object... data) {
        super(context, BASE_POP_CENTER, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_home_kefu;
    }

    private TextView view_kf_ok;
    private ImageView view_kf_clear;
    private FrameLayout view_kf_bitmap;
    private ImageView view_kf_code;
    private TextView view_kf_name;
    private TextView view_kf_phone;
    private ImageView view_kf_phone_ok;

    @Override
    protected void initView() {
        super.initView();

        view_kf_ok = findViewById(R.id.view_kf_ok);
        view_kf_clear = findViewById(R.id.view_kf_clear);
        view_kf_bitmap = findViewById(R.id.view_kf_bitmap);
        view_kf_code = findViewById(R.id.view_kf_code);
        view_kf_name = findViewById(R.id.view_kf_name);
        view_kf_phone = findViewById(R.id.view_kf_phone);
        view_kf_phone_ok = findViewById(R.id.view_kf_phone_ok);


        setOverlayMask(true);

        // Without a manager_user there is nothing to show, so the popup hides itself and skips
        // filling the views.
        if (UserTool.getUser().manager_user == null) {
            hide();
            return;
        }

        if (!TextUtils.isEmpty(UserTool.getUser().manager_user.username))
            view_kf_name.setText(UserTool.getUser().manager_user.username);

        // mobile takes precedence and telephone is shown only when mobile is empty; the dial
        // button uses the same order to pick its number.
        if (!TextUtils.isEmpty(UserTool.getUser().manager_user.mobile))
            view_kf_phone.setText(UserTool.getUser().manager_user.mobile);
        else if (!TextUtils.isEmpty(UserTool.getUser().manager_user.telephone))
            view_kf_phone.setText(UserTool.getUser().manager_user.telephone);

        // With no QR code, the code ImageView is left as the layout defines it.
        if (!TextUtils.isEmpty(UserTool.getUser().manager_user.qr_code))
            ImgDown.loadNull(view_kf_code, UserTool.getUser().manager_user.qr_code);


    }

    @Override
    protected void initListener() {
        super.initListener();
        view_kf_phone_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (!TextUtils.isEmpty(UserTool.getUser().manager_user.mobile)) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Uri uri = Uri.parse("tel:" + UserTool.getUser().manager_user.mobile);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(uri);
                    getContext().startActivity(intent);
                } else if (!TextUtils.isEmpty(UserTool.getUser().manager_user.telephone)) {
                    Uri uri = Uri.parse("tel:" + UserTool.getUser().manager_user.telephone);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(uri);
                    getContext().startActivity(intent);
                } else {
                    ToastUtils.show("暂无专属客服");
                }
            }
        });

        view_kf_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // hide is called before the permission flow starts, so the explanation popup and
                // the permission request come after this popup's dismissal has begun.
                hide();
                stateImg();
            }
        });
        view_kf_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hide();
            }
        });
    }

    /**
     * 检查权限
     */
    public void stateImg() {
        // Only read permission is checked here. If it is already granted the request goes straight
        // to iniPermission; otherwise an explanation popup appears first and its click starts the
        // request.
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        if (!Tools.isPermissions(getContext(), permissions)) {
            String x1 = "保存到相册";
            String x2 = "需要使用存储权限进行操作";
            new XXPopup(getContext(), x1 + "\n" + x2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iniPermission();
                }
            }).show();
        } else
            iniPermission();
    }

    // region 权限

    /**
     * 权限申请
     */
    private void iniPermission() {
        String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The popup's context is cast to FragmentActivity, so the popup must be created from one
        // or this throws ClassCastException.
        PermissionX.init((FragmentActivity) getContext())
                .permissions(permission)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NotNull ExplainScope scope, @NotNull List<String> deniedList) {
                        // Shown when PermissionX reports denied permissions that need an
                        // explanation, offering to request them again.
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NotNull List<String> grantedList, @NotNull List<String> deniedList) {
                        // If any permission is denied, nothing is saved and a toast reports the
                        // missing permission.
                        if (allGranted) {
                            try {
                                // 转图片
                                final Bitmap bitmap = Tools.viewToBitmap(view_kf_bitmap);
                                ShareInvoiceUtils.saveBitmap(getContext(), bitmap);
                                hide();
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.show("保存失败");
                            }
                        } else {
                            ToastUtils.show("缺少相关权限");
                        }
                    }
                });
    }
    // endregion
}
