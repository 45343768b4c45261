/*
 * Scans barcodes with the camera and looks up the scanned code. Creating the preview surface
 * starts a permission check, and once camera permission is granted, resetPreviewAndDecode opens
 * the camera and starts or restarts the decode handler. handleDecode accepts only EAN-8 and EAN-13
 * codes. It stops the preview and sends the text to the query API; a 200 response opens the goods
 * list with that text as the search keyword and closes the scanner. The flags hasSurface, isScan
 * and isDecode decide what a reset does. onPause takes down the handler, beeper and camera, and
 * onResume asks for permission again if the surface is still alive.
 */
package com.tordenex.htyy.module.qr;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.apkfuns.logutils.LogUtils;
import com.enjoy.xbase.dialog.DialogUI;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.BaseActivity;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.XXDialogPop;
import com.tordenex.htyy.base.xxbase.XXPopup;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.main.page_home.goods_list.GoodsListActivity;
import com.tordenex.htyy.module.qr.bean.ZxingConfig;
import com.tordenex.htyy.module.qr.camera.CameraManager;
import com.tordenex.htyy.module.qr.view.ViewfinderView;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.tools.Tools;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.gyf.immersionbar.ImmersionBar;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.io.IOException;
import java.util.List;

public class CaptureActivity extends BaseActivity implements
        SurfaceHolder.Callback, View.OnClickListener {
    private static final String TAG = "CaptureActivity";
    static { // 设置支持矢量图资源的使用
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * True between the first surfaceCreated and surfaceDestroyed; camera setup is skipped while it
     * is false, because openDriver needs the preview holder.
     */
    private boolean hasSurface = false;
    /**
     * Left null when the activity is created, so onCreateUI fills in a default with the scan line
     * image; beep and vibrate settings are read from it.
     */
    public ZxingConfig config;
    private ViewfinderView viewfinderView;
    private CaptureActivityHandler handler;
    /**
     * Checked by resetPreviewAndDecode: isScan decides whether the preview starts and isDecode
     * whether the handler runs. A good decode clears both, and restartPreviewAndDecode sets both
     * back.
     */
    private boolean isScan = true;
    private CameraManager cameraManager;
    private boolean isDecode = true;
    private BeepManager beepManager;

    private SurfaceView previewView;
    private SurfaceHolder surfaceHolder;

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Null before the camera first opens and again after onPause.
     */
    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CaptureActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        // 保持Activity处于唤醒状态
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarColor("#00ffffff", 0.0F)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init();
        if (config == null) {
            config = new ZxingConfig();
            config.setScanLineImg(R.drawable.icon_qr_scan_line);
        }
        setContentView(R.layout.activity_capture);
        initView();
        // A new surface must come through surfaceCreated before the camera can be opened.
        hasSurface = false;
        beepManager = new BeepManager(this);
        beepManager.setPlayBeep(config.isPlayBeep());
        beepManager.setVibrate(config.isShake());
    }

    private void initView() {
        previewView =  findViewById(R.id.preview_view);
        previewView.setOnClickListener(this);
        viewfinderView =  findViewById(R.id.viewfinder_view);
        viewfinderView.setZxingConfig(config);
        findViewById(R.id.iv_btn_back).setOnClickListener(this);
        findViewById(R.id.tv_btn_code).setOnClickListener(this);
        initADD();
    }

    private void queryCode(String s) {
        GoodsWords words = new GoodsWords();
        // Appending "" turns a null code into the text "null" instead of passing null on.
        words.keyWords = s + "";
        GoodsListActivity.start(this, "扫描结果", words);
        // Finishing here means going back from the goods list skips the scanner.
        finish();
    }

    /**
     * Time of the last wrong-format toast, used to show at most one toast per second.
     */
    private long showTime;

    // 处理扫描结果
    public void handleDecode(Result result) {
        // Only EAN-8 and EAN-13 are accepted; any other format shows a toast and the decoder keeps
        // going.
        if (result.getBarcodeFormat() == BarcodeFormat.EAN_8 || result.getBarcodeFormat() == BarcodeFormat.EAN_13) {
            cameraManager.stopPreview();
            beepManager.playBeepSoundAndVibrate();
            // With both flags cleared, a reset (for example from onResume) reopens the camera but
            // neither previews nor decodes until restartPreviewAndDecode runs.
            isScan = false;
            isDecode = false;
            String text = result.getText();
            // Scanning stays stopped until the query answers; getCapCode decides whether to open
            // results or resume.
            getCapCode(text);
            LogUtils.e(result.getText());
            Log.e("11111", (System.currentTimeMillis() / 1000) + "");
        } else {
            // Throttle example: after a toast at 5000 ms, another wrong code at 5600 ms gets no
            // toast, and one at 6100 ms gets a toast again.
            if (System.currentTimeMillis() - showTime > 1000) {
                CmToast.showLong(this, "请扫描正确的药品条形码");
                showTime = System.currentTimeMillis();
            }
            // 继续扫描
            if (handler != null) handler.restartPreviewAndDecode();
        }
    }

    // 重新扫描
    private void restartPreviewAndDecode() {
        synchronized ("3254325") {
            // Both flags are set back to true before the reset, so it restarts both the preview
            // and decoding.
            isScan = true;
            isDecode = true;
            resetPreviewAndDecode();
        }
    }

    /**
     * Does nothing without a surface. An IOException from opening the camera shows a hint dialog
     * instead of crashing.
     */
    private void resetPreviewAndDecode() {
        if (hasSurface) {
            try {
                cameraManager.openDriver(previewView.getHolder());
                if (isScan) cameraManager.startPreview();
                if (isDecode) {
                    if (handler != null) {
                        //重新进入扫码
                        handler.restartPreviewAndDecode();
                    } else {
                        // Runs on the first start and after onPause has dropped the handler.
                        handler = new CaptureActivityHandler(this, cameraManager);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                DialogUI.createHint(this, "相机打开失败,请检查相机是否被占用或没有相机权限");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the surface was already destroyed, surfaceCreated starts the permission flow instead
        // once it comes back.
        if (hasSurface) requestPermissions();
        beepManager.open();
    }

    private void initADD() {
        // The camera manager is built with the application context and shared with the viewfinder,
        // so both use the same frame geometry.
        cameraManager = new CameraManager(getApplication(), config);
        cameraManager.setFramSpan(findViewById(R.id.v_span));
        viewfinderView.setCameraManager(cameraManager);
        // Registering here is what makes surfaceCreated, and through it the whole camera start,
        // happen.
        previewView.getHolder().addCallback(this);
    }

    private void displayFrameworkBugMessageAndExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("扫一扫");
        builder.setMessage("相机被占用或没有相机权限，请检查");
        builder.setPositiveButton("退出", new FinishListener(this));
        builder.setOnCancelListener(new FinishListener(this));
        builder.show();
    }

    private void requestPermissions( ) {
            // Without camera permission, an explanation popup is shown first, and its button
            // starts the system request; with permission already held, the request runs at once.
            if (!Tools.isPermissions(this, new String[]{Manifest.permission.CAMERA})) {
                XXPopup xxPopup = new XXPopup(this, "操作相机拍摄\n需要使用相机权限进行操作", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iniPermission();
                    }
                });
                xxPopup.show();
            } else {
                iniPermission();
            }
    }

    private void iniPermission() {
        // The camera opens only when every requested permission is granted; otherwise a toast is
        // shown and the preview stays closed.
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(
                                deniedList,
                                "需要您同意以下权限才能正常使用该功能",
                                "同意",
                                "取消"
                        );
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            resetPreviewAndDecode();
                        } else {
                            ToastUtils.show("缺少相关权限");
                        }
                    }
                });
    }


    @Override
    protected void onPause() {
        Log.i(TAG, "onPause");
        // The handler is stopped and dropped before the camera driver closes; setting it to null
        // makes the next reset create a fresh one.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        if (beepManager != null) {
            beepManager.close();
        }

        //关闭摄像头
        if (cameraManager != null) cameraManager.closeDriver();
        if (!hasSurface) {
            //取消SurfaceHolder.Callback
            if (surfaceHolder != null) surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the viewfinder's scan-line animation.
        if (viewfinderView != null) viewfinderView.stopAnimator();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first creation while no surface is recorded starts the permission flow, which
        // stops the camera from being opened twice.
        if (!hasSurface) {
            this.surfaceHolder = holder;
            hasSurface = true;
            requestPermissions();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Later resets are skipped until the surface is created again.
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void onClick(View v) {
        v.getId();
        switch (v.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case -1:
                Intent innerIntent = new Intent();
                innerIntent.setAction(Intent.ACTION_PICK);
                innerIntent.setType("image/*");
                startActivityForResult(innerIntent, 10);
                break;
            case R.id.tv_btn_code:
                // Clearing isDecode stops a reset from restarting decoding while manual entry is
                // open; returning without a code brings it back through restartPreviewAndDecode.
                isDecode = false;
                Intent intent = new Intent(this, InCodeActivity.class);
                startActivityForResult(intent, 14);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 14 is handled here. A success result carries the typed code in the "code"
        // extra. Any other result, including a back press, resumes scanning.
        if (requestCode == 14) {
            if (resultCode == InCodeActivity.RESULT_CODE_S) {
                String code = data.getStringExtra("code");
                queryCode(code);
            } else {
                restartPreviewAndDecode();
            }
        }
    }

    /**
     * Sends the scanned text to the query API; the outcome decides between opening the goods list
     * and resuming scanning.
     */
    private void getCapCode(String txt) {
        CommonApi.buildQueryCodeApi(txt).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Object> result) {
                // Code 200 opens the list for the scanned text. Any other code with a message
                // shows a dialog that does not auto-hide, and confirming it restarts scanning.
                // With an empty message nothing restarts the scan; onFailed shows a toast and
                // restarts it.
                if (result.getCode() == 200) {
                    queryCode(txt);
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        XXDialogPop xxDialogPop = new XXDialogPop(CaptureActivity.this);
                        xxDialogPop.setDialog(result.getMessage(), "确定",  new OnAppListener.OnViewChangeListener() {

                            @Override
                            public void onCallback(int type, Object... params) {
                                restartPreviewAndDecode();
                            }
                        });
                        xxDialogPop.setAutoHide(false);
                        xxDialogPop.show();
                    }
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(CaptureActivity.this, "查询失败，请重试");
                restartPreviewAndDecode();
            }
        });
    }


}
