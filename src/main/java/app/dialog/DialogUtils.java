/*
 * Shows a centred dialog with a close button and a rounded image loaded from a fixed remote
 * address into qr_code. On a device with a navigation bar, showing the dialog turns off its own
 * dim and adds a separate mask view to the activity's window. The mask covers everything above the
 * bar, and onDismiss removes it again. showMask and removeMask share the maskView field, so the
 * mask added in onShow is the one removed on close.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvinex.BaseApplication;

import base.BaseDialog;
import logging.Logger;

import app.ui.ImageLoader;
import app.ui.SystemBarUtils;

import sol.client.com.R;

public class DialogUtils extends BaseDialog {

    private TextView titleView;
    /**
     * Overlay added by showMask. It stays null when no navigation bar was found, and removeMask
     * then only logs.
     */
    protected View maskView;
    private Activity hostActivity;

    public DialogUtils(Activity activity) {
        super(activity);
        this.hostActivity = activity;
    }

    public static DialogUtils create(Activity activity) {
        return new DialogUtils(activity);
    }

    /**
     * Back presses that reach the mask close the dialog and are consumed; all other keys fall
     * through.
     */
    private boolean onMaskKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private ImageView qrCodeView;

    /**
     * Detaches the mask synchronously. Any exception is logged rather than thrown, so closing the
     * dialog carries on.
     */
    protected void removeMask() {
        if (maskView != null) {
            try {
                WindowManager windowManager = activity.getWindowManager();
                windowManager.removeViewImmediate(maskView);
                Logger.log("dialog remove mask view");
            } catch (Exception e) {
                Logger.logError(e);
            }
        } else {
            Logger.log("mask view is null");
        }
    }

    @Override
    protected View createContentView() {
        Context context = BaseApplication.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.lay_pop_service, null);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        titleView = contentView.findViewById(R.id.title_view);
        qrCodeView = contentView.findViewById(R.id.qr_code);
        return contentView;
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Loads into qrCodeView, which createContentView sets, so createContentView has to run
        // before this.
        ImageLoader.loadRoundImage(activity, "https://static.example/clip_system/image/customer-service-qrcode.jpg",
                qrCodeView, 8.0f);
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        super.initDialog(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);//点击空白弹出框会消失
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        setWindowWidth(screenWidth);
        setWindowGravity(Gravity.CENTER);

        onContentReady();
    }

    /**
     * The mask lives in the activity's window, not the dialog's, so it must be removed here or it
     * stays on screen after the dialog closes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        removeMask();
        super.onDismiss(dialog);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        super.onShow(dialog);
        // Without a navigation bar the dialog keeps its normal dim and no mask is added.
        if (SystemBarUtils.hasNavigationBarView(hostActivity)) {
            showMask();
        }
    }

    // Replaces the dialog's dim with a translucent view that stops above the navigation bar
    protected void showMask() {
        try {
            // Clearing the dialog's own dim keeps the screen from being darkened twice, once by
            // the dim and once by the mask.
            getWindow().setDimAmount(0.00f);
            WindowManager.LayoutParams maskParams = new WindowManager.LayoutParams();
            maskParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            Point point = new Point();
            activity.getWindowManager().getDefaultDisplay().getRealSize(point);
            Resources resources = activity.getResources();
            int resId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            // Example: a real display height of 2400 px minus a 126 px navigation bar gives a 2274
            // px mask anchored at the top, leaving the bar uncovered.
            maskParams.height = point.y - resources.getDimensionPixelSize(resId);
            maskParams.gravity = Gravity.TOP;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                maskParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            maskParams.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            maskParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            maskParams.format = PixelFormat.TRANSLUCENT;
            // The activity's decor-view token, with the application-panel type, attaches the mask
            // to that activity's window.
            maskParams.token = activity.getWindow().getDecorView().getWindowToken();
            maskParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            maskView = new View(activity);
            maskView.setBackgroundColor(0x7f000000);
            maskView.setFitsSystemWindows(false);
            maskView.setOnKeyListener(this::onMaskKey);
            WindowManager windowManager = activity.getWindowManager();
            windowManager.addView(maskView, maskParams);
            Logger.log("dialog add mask view");
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    protected void onContentReady() {
    }
}
