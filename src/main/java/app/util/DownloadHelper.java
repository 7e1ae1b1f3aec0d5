package app.util;

import android.app.Activity;

import com.garvinex.net.DownLoadDialog;

import java.io.File;

import dialog.DialogBuilder;
import logging.Logger;

public class DownloadHelper {

    private static File apkFile;
    // 安装包下载成功后通知安装
    static DownLoadDialog.DownLoadDialogListener dialogListener = new DownLoadDialog.DownLoadDialogListener() {
        @Override
        public void installApk() {
            installApk2(activity, apkFile);
        }
    };
    private static Activity activity;

    public static void download(Activity activity, String url, boolean cancelable) {
        DownloadHelper.activity = activity;

        c7.i_2.i(activity)
                .a(AppFilesPath.getFilesPath(activity))
                .c(true)
                .b()
                .b(url,
                new j7.a_2() {
                    @Override
                    public void a() {
                        DownLoadDialog.getDialogInstance(activity, cancelable).setDownLoadDialogListener(dialogListener).showDialog();
                    }

                    @Override
                    public void b(float progress, long downloadSpeed) {
                        int value = Math.round(progress * 100);
                        DownLoadDialog.setNumberProgress(value);
                    }

                    @Override
                    public boolean c(File file) {
                        apkFile = file;
                        installApk2(activity, file);
                        return false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("下载错误....");
                    }
                });
    }

    public static void installApk2(Activity activity, File file) {
        c7.j_2.s(activity, file);
    }

    public static void showUpdateDialog(Activity activity, String version, String remark, boolean isDialogCancelable, String url) {

        DialogBuilder.instance()
                .setCancelable(isDialogCancelable)
                .init(activity, "6", false)
                .setTitle("V" + version)
                .setContent(remark)
                .setListener(new DialogBuilder.Listener() {

                    @Override
                    public void onInput(String content) {
                    }

                    @Override
                    public void confirm(String content) {
                        download(activity, url, isDialogCancelable);
                    }
                })
                .show();
    }
}
