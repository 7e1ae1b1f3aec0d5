/*
 * Shows an update prompt, downloads the install package with OkHttp into the app's files
 * directory, shows progress in a dialog, then opens the system installer through a FileProvider
 * URI. showUpdateDialog leads to download, which stores the activity weakly and hands fetch a
 * listener. fetch runs the request on OkHttp's threads and posts each callback to the main thread
 * with runOnUiThread. The finished file stays in a static field so the dialog's install button can
 * start installation again.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.garvinex.net.DownLoadDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import app.dialog.DialogBuilder;
import app.ui.ToastUtils;
import logging.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadHelper {

    /**
     * Last downloaded package, read by the dialog's install action; null until a download has
     * completed.
     */
    private static File apkFile;
    // 安装包下载成功后通知安装
    static DownLoadDialog.DownLoadDialogListener dialogListener = new DownLoadDialog.DownLoadDialogListener() {
        @Override
        public void installApk() {
            // Uses the activity and file left by the most recent download call, not the ones of
            // the dialog's own call.
            installApk2(activity.get(), apkFile);
        }
    };
    // Weak, so that a finished screen is not kept for the dialog's install button.
    private static WeakReference<Activity> activity;

    public static void download(Activity activity, String url, boolean cancelable) {
        // Replaces any earlier activity, so the install action targets the screen of the latest
        // call.
        DownloadHelper.activity = new WeakReference<>(activity);

        fetch(activity, url, new File(AppFilesPath.getFilesPath(activity)),
                new DownloadListener() {
                    @Override
                    public void onStart() {
                        // The dialog gets the shared listener, so its install button reuses
                        // apkFile.
                        DownLoadDialog.getDialogInstance(activity, cancelable).setDownLoadDialogListener(dialogListener).showDialog();
                    }

                    @Override
                    public void onProgress(float progress, long downloadSpeed) {
                        // Progress arrives as 0 to 1; e.g. 0.37 becomes 37 for the dialog.
                        int value = Math.round(progress * 100);
                        DownLoadDialog.setNumberProgress(value);
                    }

                    @Override
                    public boolean onDone(File file) {
                        // Stored before installing so the dialog can start installation again with
                        // the same file; fetch ignores the returned value.
                        apkFile = file;
                        installApk2(activity, file);
                        return false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("下载错误....");
                        DownLoadDialog.disDialog();
                        ToastUtils.showToast("下载失败,请稍候重试");
                    }
                });
    }

    public static void installApk2(Activity activity, File file) {
        Uri uri = FileProvider.getUriForFile(activity, "sol.client.com.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK starts the installer in its own task; the read grant lets it open the content
        // URI of the private file.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /** Download callbacks, all called on the main thread; progress runs from 0 to 1. */
    private interface DownloadListener {
        void onStart();

        void onProgress(float progress, long downloadSpeed);

        boolean onDone(File file);

        void onError(Throwable e);
    }

    /** Downloads url into dir with OkHttp, reporting start, progress (per whole percent), the file or the error. */
    private static void fetch(Activity activity, String url, File dir, DownloadListener listener) {
        // Runs on the caller's thread, before the request is sent.
        listener.onStart();
        String name = Uri.parse(url).getLastPathSegment();
        // The name is the URL's last path segment when it ends in .apk, else update.apk; e.g. a
        // path ending app-2.apk keeps that name, a path ending latest gives update.apk. An
        // existing file of that name is overwritten.
        File file = new File(dir, name == null || !name.endsWith(".apk") ? "update.apk" : name);
        // A new client per call; enqueue runs the callbacks on OkHttp's background threads, hence
        // every runOnUiThread below.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(() -> listener.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                long start = System.currentTimeMillis();
                // try-with-resources closes the body on every path, including the HTTP error
                // thrown just below.
                try (ResponseBody body = response.body()) {
                    // A non-success status or missing body becomes an IOException, e.g. "HTTP
                    // 404", so it reaches onError through the same catch.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    dir.mkdirs();
                    // contentLength is -1 when unknown; percent then stays 0, and only the final
                    // 1f progress follows.
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // Example: total 2,000,000 and done 740,000 give 37; long arithmetic
                            // keeps done * 100 from overflowing an int.
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            // Posting only on a new whole percent limits progress posts to at most
                            // 101, instead of one per 8 KB read.
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                float progress = percent / 100f;
                                // Bytes per second since the response arrived; e.g. 740,000 bytes
                                // in 2,000 ms gives 370,000, and max(1, ...) keeps the first
                                // millisecond from dividing by zero.
                                long speed = done * 1000 / Math.max(1, System.currentTimeMillis() - start);
                                activity.runOnUiThread(() -> listener.onProgress(progress, speed));
                            }
                        }
                    }
                    // Runs after both streams are closed, so the file is fully written when onDone
                    // installs it.
                    activity.runOnUiThread(() -> {
                        // Reports 100% even when the length was unknown and percent stayed 0.
                        listener.onProgress(1f, 0);
                        listener.onDone(file);
                    });
                } catch (IOException e) {
                    activity.runOnUiThread(() -> listener.onError(e));
                }
            }
        });
    }

    public static void showUpdateDialog(Activity activity, String version, String remark, boolean isDialogCancelable, String url) {

        // The cancel button is hidden; the cancelable flag is passed to this dialog and again to
        // the download dialog.
        DialogBuilder.create()
                .setCancelable(isDialogCancelable)
                .setCancelVisible(false).initWith(activity, "6")
                .setVersionText("V" + version)
                .setTipText(remark)
                .setActionListener(new DialogBuilder.OnPopupActionListener() {

                    @Override
                    public void onCancel(String content) {
                    }

                    @Override
                    public void confirm(String content) {
                        // Confirming starts the download with the same cancelable setting as this
                        // prompt.
                        download(activity, url, isDialogCancelable);
                    }
                })
                .toggleShow();
    }
}
