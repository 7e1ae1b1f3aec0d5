/*
 * Builds a popup window from one of six layouts, chosen by a mode string "1" to "6", and each mode
 * binds its own set of views and clicks. initWith or initWithCancelable stores the activity and
 * mode, then calls bindViews. bindViews inflates the layout, applies the cancelable and visibility
 * flags, and wires clicks. The text setters use the views found there, so they must come after
 * init and only touch views the chosen mode binds. toggleShow halves the activity window's alpha
 * while the popup shows, and dismiss restores it. Clicks report through OnPopupActionListener or
 * OnPhotoAlbumListener and then dismiss.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvinex.roundview.RoundTextView;

import app.ui.ImageLoader;
import app.ui.LinkClickListener;
import app.ui.PrivacyLinkBuilder;
import app.ui.SystemBarUtils;
import app.ui.TextViewUtils;

import sol.client.com.R;

public class DialogBuilder extends PopupWindow {
    /**
     * Compared against "1" to "6" in bindViews; stays empty until initWith or initWithCancelable
     * sets it.
     */
    private String mode = "";
    private View contentView;
    private Activity activity;
    private TextView titleView;
    private TextView tipView;
    private RoundTextView cancelButton;
    private RoundTextView confirmButton;
    private OnPopupActionListener actionListener;
    private boolean cancelable = true; // 手势取消
    private TextView photoView; // 拍照
    private TextView albumView; // 相册
    private OnPhotoAlbumListener selectListener;
    private TextView secondTipView; // 第二个提醒
    private boolean cancelVisible = true; // 取消按钮是否可见
    private boolean confirmVisible = true; // 确认按钮是否可见
    private TextView copyTextView;
    private ImageView closeView; // 关闭按钮
    private ImageView qrView; // 二维码
    /**
     * Bound only in mode 6; setVersionText checks it for null.
     */
    TextView versionView;
    /**
     * Confirm handler wired by bindClicks in modes 1 and 5. The listener receives an empty string.
     */
    private void onConfirmClick(View view) {
        if (actionListener != null) {
            actionListener.confirm("");
        }
        dismiss();
    }
    private void onCancelClick(View view) {
        if (actionListener != null) {
            actionListener.onCancel("");
        }
        dismiss();
    }

    /**
     * A new instance has no views yet, so initWith must follow before any view setter.
     */
    public static DialogBuilder create() {
        return new DialogBuilder();
    }
    private void onTextCancelClick(View view) {
        dismiss();
    }

    private void onRootClick(View view) {
        dismiss();
    }
    /**
     * Mode 2's cancel reports onCancel, unlike the close handlers, which only dismiss.
     */
    private void onPhotoCancelClick(View view) {
        if (actionListener != null) {
            actionListener.onCancel("");
        }
        dismiss();
    }
    /**
     * Passes the row's visible label to the select listener. Without a listener the popup still
     * dismisses.
     */
    private void onPhotoClick(View view) {
        if (selectListener != null) {
            selectListener.onPhotoSelected(photoView.getText().toString());
        }
        dismiss();
    }


    private void onAlbumClick(View view) {
        if (selectListener != null) {
            selectListener.onAlbumSelected(albumView.getText().toString());
        }
        dismiss();
    }

    private void onServiceCloseClick(View view) {
        dismiss();
    }

    private void onBaseCloseClick(View view) {
        dismiss();
    }

    /**
     * Mode 4 confirm only dismisses; no listener is told.
     */
    private void onBaseConfirmClick(View view) {
        dismiss();
    }


    private void onUpdateCloseClick(View view) {
        dismiss();
    }

    /**
     * Mode 6 confirm notifies the listener before dismissing; its close handler does not.
     */
    private void onUpdateConfirmClick(View view) {
        if (actionListener != null) {
            actionListener.confirm("");
        }
        dismiss();
    }

    // 取消文本
    public DialogBuilder setCancelText(String cancelText) {
        // Empty or null text keeps the layout's own cancel label.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        return this;
    }
    public DialogBuilder setCancelTextColor(int color) {
        // Takes a color resource id, resolved through the activity's resources.
        cancelButton.setTextColor(activity.getResources().getColor(color));
        return this;
    }
    /**
     * Read only in bindViews, where it sets focus, outside touch and clipping, so it must be set
     * before initWith to take effect.
     */
    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }
    /**
     * Read only in bindViews, for the mode 2 cancel button and the mode 6 close icon, so it must
     * be set before initWith.
     */
    public DialogBuilder setCancelVisible(boolean visible) {
        this.cancelVisible = visible;
        return this;
    }

    // 确认文本
    public DialogBuilder setConfirmText(String confirmText) {
        // Empty or null text falls back to the confirm string resource.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        } else {
            confirmButton.setText(activity.getResources().getText(R.string.confirm));
        }
        return this;
    }
    public DialogBuilder setConfirmTextColor(int color) {
        confirmButton.setTextColor(activity.getResources().getColor(color));
        return this;
    }
    /**
     * Read only by mode 1 in bindViews, so it must be set before initWith.
     */
    public DialogBuilder setConfirmVisible(boolean visible) {
        this.confirmVisible = visible;
        return this;
    }

    /**
     * Routes confirm and cancel to the handlers that report to actionListener. bindViews calls
     * this for modes 1 and 5 only.
     */
    public void bindClicks() {
        confirmButton.setOnClickListener(view -> onConfirmClick(view));
        cancelButton.setOnClickListener(view -> onCancelClick(view));
    }
    // actionListener
    public DialogBuilder setActionListener(OnPopupActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }


    // 第二个提醒
    public DialogBuilder setSecondTipText(String secondText) {
        // Only mode 5 binds secondTipView. Empty text hides the row instead of leaving a blank
        // line.
        if (!TextUtils.isEmpty(secondText)) {
            secondTipView.setVisibility(View.VISIBLE);
            secondTipView.setText(secondText);
        } else {
            secondTipView.setVisibility(View.GONE);
        }
        return this;
    }
    public DialogBuilder setTipHtml(Spanned tipText) {
        // TextUtils.isEmpty treats null and zero-length text alike, so either one hides the tip.
        if (!TextUtils.isEmpty(tipText)) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(tipText);
        } else {
            tipView.setVisibility(View.GONE);
        }
        return this;
    }

    public DialogBuilder setContentColor(int color) {
        // A color resource id, like the other color setters here.
        tipView.setTextColor(activity.getResources().getColor(color));
        return this;
    }

    /**
     * Mode 4 (公约): the caller passes the session token here; the popup shows the convention text
     * of its layout, so the value is not shown.
     */
    public DialogBuilder setCallback(String callback) {
        return this;
    }

    public DialogBuilder setTipText(String tipText) {
        if (!TextUtils.isEmpty(tipText)) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(tipText);
        } else {
            tipView.setVisibility(View.GONE);
        }
        return this;
    }

    public DialogBuilder setPrivacyTip(String tipText, LinkClickListener linkClickListener) {
        // PrivacyLinkBuilder receives tipText, the bracketed privacy-policy phrase to link, the
        // policy page address and the c_f4a12a color resource, then writes the result into
        // tipView. Link clicks go to linkClickListener.
        PrivacyLinkBuilder linkBuilder = new PrivacyLinkBuilder(activity, linkClickListener);
        linkBuilder.setLinkText(tipText, "《隐私政策》", "https://static.app.example/clip/privacy_policy.html");
        linkBuilder.setLinkColor(R.color.c_f4a12a, false);
        linkBuilder.into(tipView);
        return this;
    }

    public DialogBuilder setTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(activity.getResources().getColor(color));
        }
        return this;
    }
    /**
     * Places the drawable at the LIFT position of the title. Ignored in modes that bind no title
     * view.
     */
    public DialogBuilder setTitleIcon(int resId) {
        if (titleView != null) {
            TextViewUtils.setDrawable(titleView, resId, TextViewUtils.DrawablePosition.LIFT);
        }
        return this;
    }

    /**
     * Alias of setTitleIcon.
     */
    public DialogBuilder setIcon(int resId) {
        return setTitleIcon(resId);
    }

    public DialogBuilder setTitle(String titleText) {
        // Empty or null text falls back to the default title 提示.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        } else {
            titleView.setText("提示");
        }
        return this;
    }

    public DialogBuilder setVersionText(String versionStr) {
        if (versionView != null) {
            versionView.setVisibility(View.VISIBLE);
            versionView.setText(versionStr);
        }
        return this;
    }

    /**
     * When hidden, drops the activity window's alpha to 0.5 and shows the popup centered over the
     * decor view. When already showing, dismisses instead, which restores the alpha.
     */
    public void toggleShow() {
        if (!this.isShowing()) {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.alpha = 0.5f;
            activity.getWindow().setAttributes(layoutParams);
            this.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else {
            this.dismiss();
        }
    }
    @Override
    public void dismiss() {
        // Acts only while showing. Repeated dismiss calls restore the alpha once and never change
        // a window that was not dimmed.
        if (this.isShowing()) {
            super.dismiss();
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.alpha = 1f;
            activity.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * The mode and activity must be stored before bindViews reads them.
     */
    public DialogBuilder initWith(Activity activity, String newMode) {
        this.mode = newMode;
        this.activity = activity;
        bindViews();
        return this;
    }

    /**
     * Same as initWith, but sets cancelable first so bindViews applies it.
     */
    public DialogBuilder initWithCancelable(Activity activity, String newMode, boolean cancelable) {
        this.mode = newMode;
        this.cancelable = cancelable;
        this.activity = activity;
        bindViews();
        return this;
    }

    public void bindViews() {
        // Every mode gets full width. Each known mode also takes full height and picks its layout;
        // for example, mode "2" inflates lay_pop_photo.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        if ("1".equals(this.mode)) {
            LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.contentView = inflater.inflate(R.layout.lay_pop_text_content, null);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } else if ("2".equals(this.mode)) {
            LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.contentView = inflater.inflate(R.layout.lay_pop_photo, null);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } else if ("3".equals(this.mode)) {
            LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.contentView = inflater.inflate(R.layout.lay_pop_service, null);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } else if ("4".equals(this.mode)) {
            LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.contentView = inflater.inflate(R.layout.lay_base_view, null);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } else if ("5".equals(this.mode)) {
            LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.contentView = inflater.inflate(R.layout.lay_pop_content, null);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } else if ("6".equals(this.mode)) {
            LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.contentView = inflater.inflate(R.layout.lay_pop_update_version, null);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Focus, outside touch and clipping all follow cancelable: a popup that is not cancelable
        // takes no focus, ignores outside touches and is not clipped to the screen.
        this.setContentView(this.contentView);
        // 设置焦点
        this.setFocusable(this.cancelable);
        // 设置外部可触摸
        this.setOutsideTouchable(this.cancelable);
        this.setClippingEnabled(this.cancelable);
        this.setAnimationStyle(R.style.dialog_fragment_styles);

        // Looked up before the mode branch so mode 1 can apply confirmVisible to it.
        confirmButton = this.contentView.findViewById(R.id.tv_confirm);

        if ("1".equals(this.mode)) {
            titleView = this.contentView.findViewById(R.id.tv_title);
            tipView = this.contentView.findViewById(R.id.tv_tip);
            this.tipView.setMovementMethod(ScrollingMovementMethod.getInstance());
            cancelButton = this.contentView.findViewById(R.id.tv_cancel);
            confirmButton.setVisibility(this.confirmVisible ? View.VISIBLE : View.GONE);
            cancelButton.setOnClickListener(this::onTextCancelClick);
        } else if ("2".equals(this.mode)) {
            cancelButton = this.contentView.findViewById(R.id.tv_cancel);
            photoView = this.contentView.findViewById(R.id.photo);
            albumView = this.contentView.findViewById(R.id.album);
            contentView.findViewById(R.id.root_view).setOnClickListener(this::onRootClick);
            this.cancelButton.setVisibility(this.cancelVisible ? View.VISIBLE : View.GONE);
            cancelButton.setOnClickListener(this::onPhotoCancelClick);
            photoView.setOnClickListener(this::onPhotoClick);
            albumView.setOnClickListener(this::onAlbumClick);
            // The bottom spacer shows only when a navigation bar is present and gesture navigation
            // is on. Any other combination hides it.
            if (SystemBarUtils.hasNavigationBar(activity) && SystemBarUtils.isNavigationGestureEnabled(activity)) {
                contentView.findViewById(R.id.bottom_view).setVisibility(View.VISIBLE);
            } else {
                contentView.findViewById(R.id.bottom_view).setVisibility(View.GONE);
            }
            // Mode 2 returns early because its cancel and option clicks are already wired, so
            // bindClicks is skipped.
            return;
        } else if ("3".equals(this.mode)) {
            copyTextView = this.contentView.findViewById(R.id.copy_txt);
            closeView = this.contentView.findViewById(R.id.iv_close);
            qrView = this.contentView.findViewById(R.id.qr_code);
            // The QR image is requested as soon as the views are bound, before the popup is shown.
            ImageLoader.loadImage(activity, "https://oss.app.example/clip_system/image/customer-service-qrcode.jpg", qrView, 8f);
            closeView.setOnClickListener(this::onServiceCloseClick);
            return;
        } else if ("4".equals(this.mode)) {
            closeView = this.contentView.findViewById(R.id.iv_close);
            confirmButton = this.contentView.findViewById(R.id.tv_confirm);
            tipView = this.contentView.findViewById(R.id.tv_tip);
            this.tipView.setMovementMethod(ScrollingMovementMethod.getInstance());
            closeView.setOnClickListener(this::onBaseCloseClick);
            confirmButton.setOnClickListener(this::onBaseConfirmClick);
            return;
        } else if ("5".equals(this.mode)) {
            titleView = this.contentView.findViewById(R.id.tv_title);
            confirmButton = this.contentView.findViewById(R.id.tv_confirm);
            cancelButton = this.contentView.findViewById(R.id.tv_cancel);
            tipView = this.contentView.findViewById(R.id.tv_tip);
            secondTipView = this.contentView.findViewById(R.id.tv_second_tip);
            // Mode 5 wires no clicks of its own and falls through to bindClicks below.
            this.tipView.setMovementMethod(ScrollingMovementMethod.getInstance());
        } else if ("6".equals(this.mode)) {
            versionView = this.contentView.findViewById(R.id.version_name);
            confirmButton = this.contentView.findViewById(R.id.tv_confirm);
            tipView = this.contentView.findViewById(R.id.tv_tip);
            closeView = this.contentView.findViewById(R.id.iv_close);
            // In this mode, cancelVisible controls the close icon.
            closeView.setVisibility(this.cancelVisible ? View.VISIBLE : View.GONE);
            closeView.setOnClickListener(this::onUpdateCloseClick);
            confirmButton.setOnClickListener(this::onUpdateConfirmClick);
            return;
        } else {
            return;
        }
        // Reached by modes 1 and 5 only. A view holds one click listener, so in mode 1 this
        // replaces the cancel listener set above with onCancelClick.
        this.bindClicks();
    }

    /**
     * Every handler in this class passes an empty string to both callbacks.
     */
    public interface OnPopupActionListener {
        void onCancel(String handOut);
        void confirm(String handOut);
    }

    /**
     * Each callback receives the tapped row's label text.
     */
    public interface OnPhotoAlbumListener {
        void onPhotoSelected(String text);

        void onAlbumSelected(String text);
    }
}
