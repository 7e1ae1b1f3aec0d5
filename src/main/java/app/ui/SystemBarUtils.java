/*
 * Static helpers over the window and framework resources. They colour the status bar, read its
 * height to pad or size views, and check whether a navigation bar or gesture navigation is
 * present.
 */
package app.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status and navigation bar helpers.
 */
public class SystemBarUtils {

    /** Colours the status bar; a transparent colour lets the content draw under it. */
    public static void setStatusBarColor2(Activity activity, int color) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect once the translucent flag is cleared and the window
        // draws system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setSystemUiVisibility replaces the decor view's earlier flags. The light-status-bar flag
        // is always included, so the icons turn dark for every colour passed in.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (color == Color.TRANSPARENT) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
    }

    public static int getStatusBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the framework has no such dimension, and that yields a
        // height of 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Adds the status bar height to the view's top padding. */
    public static void fitStatusBarPadding(Activity activity, View view) {
        // The height is added to the current padding, so a second call on the same view adds it
        // again.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setViewHeightToStatusBar(Activity activity, View view) {
        // The view must already have layout params, such as from being inflated into a parent,
        // because they are changed in place.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = getStatusBarHeight(activity);
        view.setLayoutParams(params);
    }

    /** Whether the device has a navigation bar. */
    public static boolean hasNavigationBar(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /** Whether a navigation bar view is shown in the window. */
    public static boolean hasNavigationBarView(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            // Only direct children of the decor view are checked, and a bar view that is invisible
            // or gone counts as absent.
            if (child.getId() == android.R.id.navigationBarBackground && child.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /** Whether gesture navigation (navigation_mode 2) is on. */
    public static boolean isNavigationGestureEnabled(Activity activity) {
        // A missing setting reads as 0, which reports gestures as off.
        return Settings.Secure.getInt(activity.getContentResolver(), "navigation_mode", 0) == 2;
    }
}
