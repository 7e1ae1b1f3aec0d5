/*
 * Shows a centred confirmation dialog with an optional title, tip text and icon, and calls a
 * ConfirmListener when the confirm button is tapped. createContentView keeps the views that the
 * chained setters and setupListeners use later, so the setters change nothing if called before it
 * runs. initDialog lets back presses and outside taps close the dialog, sizes and centres the
 * window, then calls the empty onContentReady hook for subclasses.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvinex.BaseApplication;

import base.BaseDialog;

import sol.client.com.R;

public class ConfirmDialog extends BaseDialog {

    private TextView confirmView;
    private TextView titleView;
    private ImageView tipIconView;
    private ConfirmListener listener;
    private Activity hostActivity;

    public ConfirmDialog(Activity activity) {
        super(activity, 0);
        this.hostActivity = activity;
    }

    /**
     * Factory equal to the constructor, for chains such as
     * create(activity).setTitleText(title).setListener(listener).
     */
    public static ConfirmDialog create(Activity activity) {
        return new ConfirmDialog(activity);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * The listener is optional; with none set, a confirm tap only closes the dialog.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.confirm("");
        }
        dismiss();
    }

    private TextView tipView;

    /**
     * A null or empty tip hides the tip view rather than showing a blank line.
     */
    public ConfirmDialog setTipText(String tip) {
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

    public ConfirmDialog setIconResource(int resId) {
        if (tipIconView != null) {
            tipIconView.setImageResource(resId);
        }
        return this;
    }

    public ConfirmDialog setTitleText(String title) {
        if (titleView != null) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Takes a colour value, not a resource id, unlike TextDialog.setTitleColor, which resolves an
     * id.
     */
    public ConfirmDialog setTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
        return this;
    }

    @Override
    protected View createContentView() {
        Context context = BaseApplication.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.lay_pop_confirm, null);
        tipView = contentView.findViewById(R.id.tv_tip);
        titleView = contentView.findViewById(R.id.tv_title);
        tipIconView = contentView.findViewById(R.id.tip_icon);
        confirmView = contentView.findViewById(R.id.tv_confirm);
        // A tap anywhere on root_view closes the dialog, just as an outside tap does.
        contentView.findViewById(R.id.root_view).setOnClickListener(this::onCloseClick);
        return contentView;
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Relies on confirmView, which createContentView sets, so createContentView must have run
        // first.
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
        setWindowSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setWindowOffset(0);
        setWindowGravity(Gravity.CENTER);

        onContentReady();
    }

    /**
     * Empty hook called at the end of initDialog; subclasses override it to adjust content after
     * the window is set up.
     */
    protected void onContentReady() {
    }

    public ConfirmDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public static interface ConfirmListener {
        public void confirm(String url);
    }
}
