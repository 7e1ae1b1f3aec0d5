/*
 * Runs one shared, non-cancelable download progress dialog whose views and instance live in static
 * fields. Callers get it through getDialogInstance, may set text and a listener, then call
 * showDialog. onCreate inflates the layout and stores the title, button and progress views in the
 * statics. setNumberProgress therefore only has an effect after the dialog is first shown and
 * before disDialog clears those statics. At 100 the button becomes an install button, and taps on
 * it go to the listener.
 */
package com.garvinex.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvinex.roundview.RoundTextView;
import com.garvinex.view.MyCircleProgress;

import sol.client.com.R;

import java.lang.ref.WeakReference;

public class DownLoadDialog extends ProgressDialog {

    /**
     * Weak, so the dialog does not keep the Activity alive; showDialog reads it to skip showing on
     * a finishing Activity.
     */
    private static WeakReference<Activity> mContext;
    private String loadText = "正在下载...";
    private static  RoundTextView confirm;
    private static MyCircleProgress numberProgressBar;
    private int progress = 0;
    private static TextView tv_title;
    /**
     * The one shared instance: getDialogInstance creates it on first use, and disDialog drops it.
     */
    public static DownLoadDialog dialog;
    private DownLoadDialog.DownLoadDialogListener loadDialogListener;
    private boolean isBackgroundUpdate;//是否为后台更新

    public interface DownLoadDialogListener {
        void installApk();
    }

    public DownLoadDialog(Context context, boolean isBackgroundUpdate) {
        super(context, R.style.CustomDialog);
        this.isBackgroundUpdate = isBackgroundUpdate;
    }

    public static void disDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            // The views go with the dialog, so the static fields keep no finished screen alive.
            confirm = null;
            numberProgressBar = null;
            tv_title = null;
        }
    }

    public static void setNumberProgress(int pro) {
        // Negative values are clamped to 0. Values above 100 pass through unchanged and still
        // count as finished.
        if (pro<=0)pro=0;
        if (numberProgressBar != null){
            // Stored on the shared instance so the button's click handler can tell whether the
            // download has reached 100.
            dialog.progress = pro;
            numberProgressBar.SetCurrent(pro);
            if (pro >= 100){
                confirm.setVisibility(View.VISIBLE);
                confirm.setText("安装");
                tv_title.setText("下载完成！");
            }
        }

    }

    /**
     * Records the Activity even when no dialog is built. An existing dialog is reused, and the new
     * isBackgroundUpdate value is ignored. Returns null if the Activity is finishing and no dialog
     * exists yet.
     */
    public static DownLoadDialog getDialogInstance(Activity context, boolean isBackgroundUpdate) {
        DownLoadDialog.mContext = new WeakReference<>(context);
        if (!context.isFinishing()) {
            if (dialog == null) {
                dialog = new DownLoadDialog(context, isBackgroundUpdate);
            }
        }
        return dialog;
    }


    public DownLoadDialog setLoadingTxt(String content) {
        loadText = content;
        if (tv_title != null)
            tv_title.setText(content);
        return this;
    }

    public String getTips() {
        return loadText;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_down_load);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The second call replaces the first, so the dialog ends up with the horizontal style.
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        tv_title = findViewById(R.id.tv_title);
        confirm = findViewById(R.id.tv_confirm);
        numberProgressBar = findViewById(R.id.progress);
        tv_title.setText(getTips());
        numberProgressBar.SetMax(100);
        numberProgressBar.SetCurrent(0);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // The listener must be set before the dialog is first shown; one set later is never
        // attached to the button.
        if (loadDialogListener != null) {
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In background mode the button closes the dialog until the download is done;
                    // otherwise, and once it reads 安装, it asks the listener to install.
                    if(isBackgroundUpdate && progress < 100){
                        disDialog();
                    }else {
                        loadDialogListener.installApk();
                    }
                }
            });
        }

        // In background mode the button starts visible with the background-download label;
        // otherwise it stays hidden until progress reaches 100.
        if (isBackgroundUpdate) {
            confirm.setText("后台下载");
            confirm.setVisibility(View.VISIBLE);
        }else {
            confirm.setVisibility(View.GONE);
        }

    }

    public DownLoadDialog showCloseView(boolean isShow) {
        return this;
    }


    public void showDialog() {
        // Requires an earlier getDialogInstance call, since mContext is only set there. It shows
        // the shared instance, which may not be this object.
        if (!mContext.get().isFinishing()) {
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    public DownLoadDialog setDownLoadDialogListener(DownLoadDialog.DownLoadDialogListener callBack) {
        this.loadDialogListener = callBack;
        return this;
    }
}
