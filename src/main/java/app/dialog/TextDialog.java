/*
 * Shows a centred two-button dialog with title, tip, cancel and confirm texts, and tells a
 * TextDialogListener which button was tapped before closing. createContentView keeps the views
 * that the chained setters and setupListeners use, so the setters have no effect before it runs.
 * On a device with a navigation bar, the dialog's dim is replaced by a mask view in the activity's
 * window that stops above the bar, and onDismiss removes it. initDialog ends with the empty
 * onContentReady hook for subclasses.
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
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvinex.BaseApplication;

import base.BaseDialog;
import logging.Logger;

import app.ui.SystemBarUtils;
import app.ui.TextViewUtils;

import sol.client.com.R;

public class TextDialog extends BaseDialog {

    private TextView confirmView;
    private TextView cancelView;
    private TextView titleView;
    /**
     * Overlay added by showMask. It is null when no navigation bar was detected, and removeMask
     * then only logs.
     */
    protected View maskView;
    private TextDialogListener listener;
    private Activity hostActivity;

    public TextDialog(Activity activity) {
        super(activity);
        this.hostActivity = activity;
    }

    /**
     * Cancel and confirm both notify the listener when one is set, then close; without a listener
     * they only close.
     */
    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel("");
        }
        dismiss();
    }

    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.confirm("");
        }
        dismiss();
    }

    public static TextDialog create(Activity activity) {
        return new TextDialog(activity);
    }

    private TextView tipView;

    /**
     * Consumes back presses that reach the mask and closes the dialog.
     */
    private boolean onMaskKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * Removes the mask synchronously and logs any failure rather than throwing, so onDismiss can
     * continue.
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

    /**
     * A null or empty text keeps the button label the layout already has.
     */
    public TextDialog setCancelText(String text) {
        if (cancelView != null && !TextUtils.isEmpty(text)) {
            cancelView.setText(text);
        }
        return this;
    }

    public TextDialog setConfirmText(String text) {
        if (confirmView != null && !TextUtils.isEmpty(text)) {
            confirmView.setText(text);
        }
        return this;
    }

    public TextDialog setListener(TextDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A null or empty tip hides the tip view instead of showing a blank line.
     */
    public TextDialog setTipText(String tip) {
        if (tipView != null) {
            if (!TextUtils.isEmpty(tip)) {
                tipView.setText(tip);
                tipView.setVisibility(View.VISIBLE);
            } else {
                tipView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Takes a colour resource id and resolves it through the host activity's resources, unlike
     * ConfirmDialog.setTitleColor, which takes a colour value.
     */
    public TextDialog setTitleColor(int colorId) {
        if (titleView != null) {
            titleView.setTextColor(hostActivity.getResources().getColor(colorId));
        }
        return this;
    }

    /**
     * Sets the drawable on the title through TextViewUtils at position LIFT.
     */
    public TextDialog setTitleStyle(int drawableId) {
        if (titleView != null) {
            TextViewUtils.setDrawable(titleView, drawableId, TextViewUtils.DrawablePosition.LIFT);
        }
        return this;
    }

    /**
     * Sets the title as given, even when empty, without changing its visibility.
     */
    public TextDialog setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
        return this;
    }

    @Override
    protected View createContentView() {
        Context context = BaseApplication.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.lay_pop_text_content, null);
        titleView = contentView.findViewById(R.id.tv_title);
        tipView = contentView.findViewById(R.id.tv_tip);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        confirmView = contentView.findViewById(R.id.tv_confirm);
        return contentView;
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Both views come from createContentView, which must run before this method.
        cancelView.setOnClickListener(this::onCancelClick);
        confirmView.setOnClickListener(this::onConfirmClick);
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

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The mask sits in the activity's window, so it is removed here or it would outlive the
        // dialog.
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
            // A zero dim keeps the screen from being darkened twice, by both the dim and the mask.
            getWindow().setDimAmount(0.00f);
            WindowManager.LayoutParams maskParams = new WindowManager.LayoutParams();
            maskParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            Point point = new Point();
            activity.getWindowManager().getDefaultDisplay().getRealSize(point);
            Resources resources = activity.getResources();
            int resId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            // Example: a real display height of 2400 px and a 126 px navigation bar give a 2274 px
            // mask from the top, leaving the bar uncovered.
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

    /**
     * Empty hook called last in initDialog; subclasses override it to finish setting up content.
     */
    protected void onContentReady() {
    }

    /**
     * Implemented by callers to react to the two buttons; each method is called just before the
     * dialog closes.
     */
    public static interface TextDialogListener {
        public void confirm(String url);

        public void onCancel(String url);
    }
}
