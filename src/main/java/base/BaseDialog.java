/*
 * The constructor sets up the dialog before a subclass's own constructor body runs. It removes the
 * title, makes the window background transparent, and takes the content view from
 * createContentView, or from createView when that returns null. Both listener hooks also run in
 * the constructor. initDialog and onDialogCreate run later, from onCreate, which Dialog calls when
 * the dialog is first shown. The dialog acts as its own show and dismiss listener.
 */
package base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs. The content view is built in the constructor, so a subclass's setters
 * work before show(). Subclasses use one of two hook dialects: createContentView / setupListeners /
 * initDialog with the window setters, or createView / bindListeners / onDialogCreate with the dialog
 * setters.
 */
public abstract class BaseDialog extends Dialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    protected Activity activity;
    protected Activity mActivity;

    public BaseDialog(Activity activity) {
        this(activity, 0);
    }

    public BaseDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
        this.mActivity = activity;
        // requestWindowFeature must come before setContentView, because Dialog throws once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the content view's own shape and corners show
        // instead of the default frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // These hooks run from the superclass constructor, so a subclass's field initializers and
        // constructor body have not run yet. Anything a hook needs must come from the activity
        // argument or be created inside the hook.
        View contentView = createContentView();
        if (contentView == null) {
            contentView = createView();
        }
        if (contentView != null) {
            setContentView(contentView);
        }
        setupListeners();
        bindListeners();
        // Because the dialog registers itself, a later setOnShowListener or setOnDismissListener
        // call replaces onShow or onDismiss.
        setOnShowListener(this);
        setOnDismissListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDialog always runs before onDialogCreate, once each time the dialog is created.
        initDialog(savedInstanceState);
        onDialogCreate(savedInstanceState);
    }

    protected View createContentView() {
        return null;
    }

    protected void setupListeners() {
    }

    public void initDialog(Bundle savedInstanceState) {
    }

    protected View createView() {
        return null;
    }

    protected void bindListeners() {
    }

    public void onDialogCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    public void setWindowWidth(int width) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        getWindow().setAttributes(params);
    }

    public void setWindowSize(int width, int height) {
        // setLayout sets both width and height, while setWindowWidth leaves the height as it was.
        getWindow().setLayout(width, height);
    }

    public void setWindowGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    /** Vertical offset of the window from its gravity edge, in pixels. */
    public void setWindowOffset(int offset) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.y = offset;
        getWindow().setAttributes(params);
    }

    public void setDialogWidth(int width) {
        setWindowWidth(width);
    }

    public void setDialogGravity(int gravity) {
        setWindowGravity(gravity);
    }
}
