/*
 * Manages one shared loading dialog. getDialogInstance creates it for an Activity that is not
 * finishing, and showDialog shows it. disDialog dismisses and forgets it, so the next request
 * builds a fresh one. Text set before the dialog is created is applied when onCreate runs.
 */
package com.garvinex.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import sol.client.com.R;

import java.lang.ref.WeakReference;

public class LoadingDialog extends ProgressDialog {

    private static WeakReference<Activity> mContext;
    private String loadText = "正在加载...";
    private TextView tv_title;
    /**
     * Static, so at most one loading dialog exists at a time, across every screen.
     */
    private static LoadingDialog dialog;



    public static void disDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Returns null if the Activity is finishing and no dialog exists yet; otherwise it reuses the
     * current dialog.
     */
    public static LoadingDialog getDialogInstance(Activity context) {
        LoadingDialog.mContext = new WeakReference<>(context);
        if (!context.isFinishing()) {
            if (dialog == null) {
                dialog = new LoadingDialog(context);
            }
        }
        return dialog;
    }


    public LoadingDialog setLoadingTxt(String content) {
        loadText = content;
        // tv_title is null until onCreate runs; in that case the text is only stored and applied
        // later by onCreate.
        if (tv_title != null)
            tv_title.setText(content);
        return this;
    }

    public String getTips() {
        return loadText;
    }

    public LoadingDialog(Context context) {
        super(context, R.style.CustomDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_loading);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getTips());
        // Tapping outside does not close it, but back still can, since cancelable keeps the Dialog
        // default of true.
        setCanceledOnTouchOutside(false);
    }

    public void showDialog() {
        if (!mContext.get().isFinishing()) {
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}
