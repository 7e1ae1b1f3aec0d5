package dimen;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp to px conversion and screen size.
 */
public class DimenUtils {

    public static float dp2px(float dp) {
        // Uses the system display metrics, so no Context is needed.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float dpToPx(float dp) {
        return dp2px(dp);
    }

    public static float dipToPx(Context context, double dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, context.getResources().getDisplayMetrics());
    }

    public static int dipToPx(float dp) {
        // Adding 0.5 rounds to the nearest pixel, e.g. 1.5 dp at density 3.0 gives 4.5 + 0.5, so
        // 5.
        return (int) (dp2px(dp) + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
