/*
 * Downloads remote images and PDFs into the app cache and passes them to the gallery or the system
 * share sheet. It also sends text, web pages, image files and bitmaps through share intents or the
 * WeChat SDK. Each download method shows a LoadingView and calls HttpOkhUtils.download with a
 * cache path. It hides that view in the completion or failure callback before it acts on the file.
 * PDF downloads end in shareFile. getFilePath requests storage permission through PermissionX and
 * returns its path before the folder is known to exist, and saveBitmap writes on a worker thread
 * and reports its result through showToastOnMain.
 */
package com.tordenex.htyy.tools;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.loading.LoadingView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.List;

public class ShareInvoiceUtils {
    /**
     * One static view is shared by every load call. Each call replaces it, and each callback
     * hides the view that its own call created.
     */
    public static LoadingView loadingView;
    //保存图片
    public static void loadImg(final Activity context, final String url){
        // A null or empty url returns before any loading view is created, so no view is left on
        // screen.
        if (TextUtils.isEmpty(url))return;
        final LoadingView view = new LoadingView(context);
        loadingView = view;
        view.show();

        // The name is the current millisecond count plus ".png", placed in a "png" folder under
        // the app cache directory.
        final String filePath = context.getCacheDir().getPath() + File.separator + "png" + File.separator
                + System.currentTimeMillis() + ".png";
        // startLoad and onProgress do nothing, so the loading view is the only feedback while the
        // download runs.
        HttpOkhUtils.getInstance().download(url, filePath, new HttpOkhUtils.DownCall() {
            @Override
            public void startLoad() {

            }
            @Override
            public void onProgress(int progress, int total) {
            }
            @Override
            public void onComplete() {
                // The view is hidden first, so it goes away whatever the gallery insert below
                // does.
                view.hide();

                File file = new File(filePath);
                //创建父目录
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                try {
                    // insertImage copies the downloaded file into the MediaStore, titled with the
                    // app name. A null result means the insert failed, so the failure toast is
                    // shown and the scan broadcast is skipped.
                    if (MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), context.getString(R.string.app_name), "") == null) {
                        ToastUtils.show("保存失败");
                        return;
                    }
                    Uri uri = Uri.fromFile(file);
                    // The scanner broadcast asks the media scanner to index the cached file's own
                    // URI as well.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    context.sendBroadcast(intent);
                    ToastUtils.show("保存成功");
                } catch (FileNotFoundException e) {
                    // insertImage throws FileNotFoundException when the file at filePath can't be
                    // opened, and this shows the same failure toast.
                    ToastUtils.show("保存失败");
                }


            }
            @Override
            public void onFail() {
                // On failure only the view is hidden, and the user gets no message.
                view.hide();
            }
        });

    }

    /**
     * 加载pdf
     */
    public static void loadPdf(final Activity context, final String url){
        if (TextUtils.isEmpty(url))return;
        final LoadingView view = new LoadingView(context);
        loadingView = view;
        view.show();

        // This uses the same millisecond naming as loadImg, but with a "pdf" folder and a ".pdf"
        // suffix.
        final String filePath = context.getCacheDir().getPath() + File.separator + "pdf" + File.separator
                + System.currentTimeMillis() + ".pdf";
        HttpOkhUtils.getInstance().download(url, filePath, new HttpOkhUtils.DownCall() {
            @Override
            public void startLoad() {

            }
            @Override
            public void onProgress(int progress, int total) {
            }
            @Override
            public void onComplete() {
                view.hide();

                // The file is shared as soon as the download completes, through the chooser built
                // in shareFile.
                shareFile(context,filePath);

            }
            @Override
            public void onFail() {
                view.hide();
            }
        });

    }

    public static void loadPdf(final Activity context, final String url,final String fileName){
        if (TextUtils.isEmpty(url))return;
        final LoadingView view = new LoadingView(context);
        loadingView = view;
        view.show();

        // The caller chooses the name, so repeated calls with the same fileName resolve to the
        // same cache path.
        final String filePath = context.getCacheDir().getPath() + File.separator + "pdf" + File.separator
               + fileName + ".pdf";
        HttpOkhUtils.getInstance().download(url, filePath, new HttpOkhUtils.DownCall() {
            @Override
            public void startLoad() {

            }
            @Override
            public void onProgress(int progress, int total) {
            }
            @Override
            public void onComplete() {
                view.hide();
                shareFile(context,filePath);
            }
            @Override
            public void onFail() {
                view.hide();
            }
        });

    }

    public static void shareFile(Activity activity,String path){
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
        } else {
            fileUri = Uri.fromFile(new File(path));
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // The wildcard type lets every app that accepts ACTION_SEND with a stream be offered,
        // whatever the file is.
        intent.setType("*/*");
        activity.startActivity(Intent.createChooser(intent, "发送资料"));
    }


    /**
     * 分享文字
     */
    public static void shareTxt(Context context,String shareTxt){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareTxt);
        sendIntent.setType("text/plain");
        Intent shareIntent = Intent.createChooser(sendIntent, "分享");
        context.startActivity(shareIntent);
    }

    /**
     * 分享到微信-网页
     */

    public static void shareWXWeb(Context context, String appId,String webpageUrl,
                                  String title, String description, Bitmap thumbBitmap) {
        // A new IWXAPI is created on each call for the given appId. If WeChat is not installed, a
        // toast is shown and nothing is sent.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context,appId);
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信");
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();

        webpageObject.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(thumbBitmap);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string is returned in the SDK's response, so a fixed value tags every
        // web page share alike.
        req.transaction = "webpage";
        req.message = msg;
        // WXSceneSession sends the message to a chat conversation.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxapi.sendReq(req);
    }

    /**
     * 分享到微信-文字
     */

    public static void shareWXText(Context context, String appId,String text,
                                  String title, String description, Bitmap thumbBitmap) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context,appId);
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信");
            return;
        }
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        WXMediaMessage msg = new WXMediaMessage(textObj);

        msg.title = title;
        msg.description = description;
        msg.setThumbImage(thumbBitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // This uses the same request shape as shareWXWeb, but the payload is a WXTextObject and
        // the tag is "text".
        req.transaction = "text";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxapi.sendReq(req);
    }

    /**
     * 分享图片文件
     */
    public static void shareImgFile(Activity activity,String filePath){
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The URI is chosen the same way as in shareFile, but the share type is limited to
            // images.
            fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(filePath));
        } else {
            fileUri = Uri.fromFile(new File(filePath));
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        intent.setType("image/*");
        activity.startActivity(Intent.createChooser(intent, "分享图片"));
    }

    /**
     * 分享图片
     * @param context 上下文
     * @param bitmap 位图
     */
    public static void shareBitmap(Context context, Bitmap bitmap) {
        //参数1为ContentResolver，参数2为要分享的位图，参数3为位图标题
        //获取uri
        Uri uri = null;
        try {
            // The bitmap is inserted into the MediaStore, titled with the current time in seconds
            // from TimeTools.getCurTimem. If parsing the returned string or the insert throws, uri
            // stays null, and the method then returns without opening a chooser.
            uri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                    "" + TimeTools.getCurTimem(), null));
        } catch (Exception e) {
        }
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);//设置分享行为
        intent.putExtra(Intent.EXTRA_STREAM, uri);//添加分享内容，这里是uri
        intent.setType("image/*");//设置分享内容的类型
        context.startActivity(Intent.createChooser(intent,"分享图片"));//打开分享选择窗口，第二个参数为分享窗口的标题
    }

    /**
     * 创建文件夹
     */
    public static String getFilePath(Context context, String dirName) {
        // For example, dirName "pdf" gives "<external files dir>/external_storage_root/pdf/". This
        // string is returned whatever the permission result is.
        String dataSource = context.getExternalFilesDir(null) + "/external_storage_root/" + dirName +"/";
        // The cast needs a FragmentActivity; any other Context throws ClassCastException here.
        PermissionX.init((FragmentActivity) context)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        // PermissionX calls this when it decides an explanation is due, and the
                        // dialog re-requests the denied permissions if the user agrees.
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                // The folder is made only when every requested permission is granted, and this
                // callback may run after getFilePath has returned.
                if (allGranted) {
                    // isFolderExists already tries a single-level mkdir. createRootDir runs only
                    // if that fails, for example when external_storage_root is missing, and its
                    // mkdirs creates the whole chain.
                    if (!isFolderExists(dataSource)) {
                        createRootDir(dataSource);
                    }
                } else {
                    ToastUtils.show("缺少相关权限");
                }
            }
        });
        return dataSource;
    }

    // 判断文件夹是否存在，不存在则尝试创建
    public static boolean isFolderExists(String strFolder) {

        File file = new File(strFolder);

        // exists() does not check for a directory, so an ordinary file at this path also returns
        // true. mkdir creates only the last path segment.
        if (!file.exists()) {
            if (file.mkdir()) {
                return true;
            } else
                return false;
        }
        return true;
    }

    private static boolean createRootDir(String rootPath) {
        File file = new File(rootPath);
        // A plain file at this path is not accepted, and mkdirs then returns false because the
        // path is taken.
        if (file.exists() && file.isDirectory()) {
            return true;
        } else {
            return file.mkdirs();
        }
    }

    public static void saveBitmap(Context context, Bitmap mBitmap) {
        // The bitmap is compressed and written off the calling thread. The toast is posted to the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ContentValues values = new ContentValues();
                    // Empty ContentValues leave the new image row's name and type to the provider
                    // defaults. A null or empty URI is reported as a failure.
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    if (uri == null || TextUtils.isEmpty(uri.toString())) {
                        showToastOnMain("保存失败！");
                    } else {
                        // try-with-resources closes the stream after the JPEG is written at
                        // quality 90. If compress returns false, a failure toast is shown.
                        try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
                            if (mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                                showToastOnMain("保存成功！");
                            } else {
                                showToastOnMain("保存失败！");
                            }
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are only printed, so a failure here shows no toast.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private static void showToastOnMain(final String msg) {
        // Posting to a Handler on the main Looper lets the worker thread in saveBitmap show toasts
        // on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(msg);
            }
        });
    }
}
