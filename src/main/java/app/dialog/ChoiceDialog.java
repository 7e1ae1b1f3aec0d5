/*
 * Shows a full-width sheet pinned to the bottom of the screen, with two option rows and a cancel
 * row, built on BaseDialog's create, bind and show steps. createView inflates the layout and
 * caches the three text views, and bindListeners routes their clicks. Each option click hands that
 * row's current label to the OnChoiceListener, then dismisses. When the activity has a navigation
 * bar, onShow turns off the dialog's own dim and adds a separate mask view to the activity's
 * window manager, which onDismiss removes again. The text and visibility setters do nothing until
 * createView has cached the views.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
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

import sol.client.com.R;

public class ChoiceDialog extends BaseDialog {


    /**
     * Kept alongside the base dialog's activity; used only for the navigation-bar check in onShow.
     */
    private Activity activity;
    private TextView cancelView;
    private TextView topTextView;
    private TextView bottomTextView;
    /**
     * Must be set before an option is tapped, because onTopClick and onBottomClick call it without
     * a null check.
     */
    private OnChoiceListener listener;

    /**
     * Created in adjustMaskWindow; stays null when the mask was never built, which removeMaskView
     * checks for.
     */
    protected View maskView;

    public ChoiceDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Key listener on the mask: back dismisses the dialog and consumes the event, and every other
     * key returns false so it passes on.
     */
    private boolean onMaskKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }
    private void onCancelClick(View view) {
        dismiss();
    }
    private void onTopClick(View view) {
        // Passes the label currently shown, so setTopText also changes what the listener receives.
        listener.onTopSelected(topTextView.getText().toString());
        dismiss();
    }
    private void onBottomClick(View view) {
        listener.onBottomSelected(bottomTextView.getText().toString());
        dismiss();
    }

    public static ChoiceDialog create(Activity activity) {
        return new ChoiceDialog(activity);
    }

    /**
     * Ignored while cancelView is null, that is, before createView has run.
     */
    public ChoiceDialog setCancelVisible(boolean isVisible) {
        if (this.cancelView != null) {
            this.cancelView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        return this;
    }
    /**
     * Removes the mask synchronously. Failures, such as the view not being attached, are logged
     * rather than thrown, so dismissal still completes.
     */
    protected void removeMaskView() {
        if (maskView == null) {
            Logger.log("mask view is null");
            return;
        }
        try {
            mActivity.getWindowManager().removeViewImmediate(this.maskView);
            Logger.log("dialog remove mask view");
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public ChoiceDialog setBottomText(String bottomText) {
        if (this.bottomTextView != null) {
            this.bottomTextView.setText(bottomText);
        }
        return this;
    }

    public ChoiceDialog setListener(OnChoiceListener listener) {
        this.listener = listener;
        return this;
    }

    public ChoiceDialog setTopText(String topText) {
        if (this.topTextView != null) {
            this.topTextView.setText(topText);
        }
        return this;
    }

    @Override
    protected View createView() {
        // Inflated with the application context and no parent. The three lookups below are what
        // the setters and bindListeners depend on.
        View contentView = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.lay_pop_six, null);
        this.topTextView = contentView.findViewById(R.id.item_top_view);
        this.bottomTextView = contentView.findViewById(R.id.item_bottom_view);
        cancelView = contentView.findViewById(R.id.cancel);
        return contentView;
    }

    @Override
    protected void bindListeners() {
        // Base bindings run first, then each row is routed to its handler. The views must already
        // exist from createView.
        super.bindListeners();
        this.cancelView.setOnClickListener(view -> onCancelClick(view));
        this.topTextView.setOnClickListener(view -> onTopClick(view));
        this.bottomTextView.setOnClickListener(view -> onBottomClick(view));
    }

    @Override
    public void onDialogCreate(Bundle bundle) {
        // Base setup runs first. The sheet is then made cancelable by back and by outside touch,
        // stretched to the screen width in pixels and pinned to the bottom. onExtraSetup runs
        // last, so a subclass can override any of these.
        super.onDialogCreate(bundle);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setDialogWidth(mActivity.getResources().getDisplayMetrics().widthPixels);
        setDialogGravity(Gravity.BOTTOM);
        onExtraSetup();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The mask lives in the activity window, not the dialog, so it must be removed here or it
        // would stay on screen after the dialog closes.
        removeMaskView();
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        super.onShow(dialogInterface);
        // Without a navigation bar no mask is added and the dialog keeps its own dim.
        if (SystemBarUtils.hasNavigationBarView(activity)) {
            adjustMaskWindow();
        }
    }

    // Adds a translucent mask view over the activity window, leaving out the navigation bar height
    protected void adjustMaskWindow() {
        try {
            // The dialog's own dimming is turned off so the mask provides the only shade.
            getWindow().setDimAmount(0.0f);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            Point point = new Point();
            mActivity.getWindowManager().getDefaultDisplay().getRealSize(point);
            int identifier = mActivity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            // The mask height is the real screen height minus the system navigation bar dimension,
            // so the mask stops above the bar. For example, 2400 - 126 = 2274 px. If the dimen is
            // absent, the lookup throws and the catch skips the mask.
            layoutParams.height = point.y - mActivity.getResources().getDimensionPixelSize(identifier);
            layoutParams.gravity = Gravity.TOP;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            // Attaches the panel to the activity's window through its decor view token, which a
            // panel-type window needs in order to be added.
            layoutParams.token = mActivity.getWindow().getDecorView().getWindowToken();
            layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            maskView = new View(mActivity);
            maskView.setBackgroundColor(0x7f000000);
            maskView.setFitsSystemWindows(false);
            maskView.setOnKeyListener((view, keycode, event) -> onMaskKey(view, keycode, event));
            mActivity.getWindowManager().addView(maskView, layoutParams);
            Logger.log("dialog add mask view");
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Hook called at the end of onDialogCreate; empty here.
     */
    protected void onExtraSetup() {

    }

    /**
     * Each callback receives the tapped row's label text.
     */
    public interface OnChoiceListener {
        void onTopSelected(String topText);
        void onBottomSelected(String bottomText);
    }
}
