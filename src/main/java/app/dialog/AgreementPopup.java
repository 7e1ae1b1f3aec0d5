/*
 * Shows a full-screen agreement popup over an activity and passes taps on its user-agreement,
 * privacy-agreement and confirm views to an AgreementListener. getInstance hands out one shared
 * popup. Call setup before toggle, because toggle and dismiss both read the stored activity. While
 * the popup is open the host window's alpha is lowered; dismiss sets it back to 1.0 and clears the
 * shared instance.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import sol.client.com.R;

public class AgreementPopup extends PopupWindow {

    /**
     * Cached popup returned by getInstance. It is null until first requested, and null again once
     * a showing popup is dismissed.
     */
    private static AgreementPopup instance;

    /**
     * Checks the field once without a lock and again inside the class lock, so concurrent first
     * calls build only one popup.
     */
    public static AgreementPopup getInstance() {
        if (instance == null) {
            synchronized (AgreementPopup.class) {
                if (instance == null) {
                    instance = new AgreementPopup();
                }
            }
        }
        return instance;
    }

    private Activity activity;
    private View contentView;
    private boolean focusable = true;
    private AgreementListener listener;

    private void onUserAgreementClick(View view) {
        listener.onUserAgreement();
    }

    private void onPrivacyAgreementClick(View view) {
        listener.onPrivacyAgreement();
    }

    /**
     * The listener is told first and the popup closes afterwards, so the listener runs while the
     * activity is still dimmed.
     */
    private void onConfirmClick(View view) {
        listener.confirm();
        dismiss();
    }

    /**
     * Does nothing when the popup is not showing, so a repeated call neither touches the window
     * nor clears the instance.
     */
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.alpha = 1.0f;
            activity.getWindow().setAttributes(layoutParams);
            // The shared instance is dropped once closed, so it keeps no finished screen alive;
            // the next getInstance makes a new one.
            instance = null;
        }
    }

    public AgreementPopup setup(Activity activity, AgreementListener listener) {
        this.listener = listener;
        this.activity = activity;
        initView();
        return this;
    }

    /**
     * Inflates the layout again on every call, so a second setup on the same instance replaces the
     * content view and rebinds all three click handlers.
     */
    public void initView() {
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.lay_pop_agreement_confirm, null);
        setContentView(contentView);
        setFocusable(focusable);
        setOutsideTouchable(focusable);
        setClippingEnabled(focusable);
        contentView.findViewById(R.id.user_agreement).setOnClickListener(this::onUserAgreementClick);
        contentView.findViewById(R.id.privacy_agreement).setOnClickListener(this::onPrivacyAgreementClick);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClick);
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
    }

    public void toggle() {
        if (!isShowing()) {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            // Float division gives 0.7. Integer division, 70 / 100, would give 0 and make the
            // activity window fully transparent.
            layoutParams.alpha = 70 / 100.0f;
            activity.getWindow().setAttributes(layoutParams);
            showAsDropDown(activity.getWindow().getDecorView());
        } else {
            dismiss();
        }
    }

    public interface AgreementListener {
        void onUserAgreement();

        void onPrivacyAgreement();

        public void confirm();
    }
}
