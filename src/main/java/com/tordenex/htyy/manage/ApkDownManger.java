/*
 * Downloads an APK through XUpdate into a cache folder and reports to one IDownBack. startDown
 * empties the folder, sets state 1 and reports it. XUpdate's callbacks then move state to 2 on
 * completion, after storing the file path, or to 3 on error. Every report after the first is
 * posted to the Handler, so the callback runs on the thread that built this object. getState and
 * getSavePath expose the latest state and the finished file's path.
 */
package com.tordenex.htyy.manage;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class ApkDownManger {
    /**
     * 0 means idle, 1 downloading, 2 done and 3 failed, as set in startDown and its listener.
     */
    private int state = 0;
    /**
     * Built with the constructing thread's Looper, so this object must be created on a thread that
     * has one, such as the main thread.
     */
    private Handler handler = new Handler();
    private Context context;
    private String downPath;
    private String savePath;
    private String apkPath;
    private String latestVersion;

    public ApkDownManger(Context context, String downPath, String savePath, String latestVersion) {
        this.context = context;
        this.downPath = downPath;
        this.savePath = savePath;
        this.latestVersion = latestVersion;
    }

    public int getState() {
        return state;
    }

    public String getSavePath() {
        // Returns the downloaded file's path, not the cache folder held in savePath. It is null
        // until onCompleted has run.
        return apkPath;
    }

    public void startDown(IDownBack downBack) {
        // Clears earlier files first so the cache folder holds only this download.
        delAllFile(savePath);

        state = 1;
        downBack.onBack(state, 0);

        XUpdate.newBuild(context).apkCacheDir(savePath).build().download(downPath, new OnFileDownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(final float progress, long total) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is forwarded only while state is still 1. A progress post still
                        // queued when completion or an error arrives is dropped, and the float is
                        // truncated by the int cast.
                        if (state == 1) downBack.onBack(state, (int) progress);
                    }
                });
            }

            @Override
            public boolean onCompleted(File file) {
                state = 2;
                apkPath = file.getPath();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        downBack.onBack(state, 0);
                    }
                });
                // Returning false asks XUpdate not to act on the file itself. The caller instead
                // gets state 2 and reads the path from getSavePath.
                return false;
            }

            @Override
            public void onError(Throwable throwable) {
                state = 3;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        downBack.onBack(state, 0);
                    }
                });
            }
        });
    }

    private File renameFile(String sourcePath, String newNamePath) {
        if (TextUtils.isEmpty(sourcePath)) {
            return null;
        }
        if (TextUtils.isEmpty(newNamePath)) {
            return null;
        }
        File file = new File(sourcePath);
        file.renameTo(new File(newNamePath));
        return new File(newNamePath);
    }

    /**
     * Deletes everything under path recursively but keeps path itself. Subfolders are emptied and
     * then removed through delFolder. Returns at once if path is missing or not a directory.
     */
    public void delAllFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (!file.isDirectory()) {
            return;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                delAllFile(path + "/" + tempList[i]);//先删除文件夹里面的文件
                delFolder(path + "/" + tempList[i]);//再删除空文件夹
            }
        }
    }

    /**
     * Empties the folder, then deletes the folder itself. Any exception is printed and not
     * rethrown.
     */
    public void delFolder(String folderPath) {
        try {
            delAllFile(folderPath); //删除完里面所有内容
            String filePath = folderPath;
            filePath = filePath.toString();
            File myFilePath = new File(filePath);
            myFilePath.delete(); //删除空文件夹
        } catch (Exception e) {
            System.out.println("删除文件夹操作出错");
            e.printStackTrace();
        }
    }

    /**
     * number carries the int-cast progress while state is 1 and is 0 for every other report.
     */
    public interface IDownBack {
        void onBack(int state, int number);
    }
}
