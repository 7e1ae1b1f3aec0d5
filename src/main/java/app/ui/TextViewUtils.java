/*
 * Static TextView helpers. setDrawable places one compound drawable on the side chosen by
 * DrawablePosition, and the two text methods build a SpannableStringBuilder that styles only one
 * part of the text before setting it.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import dimen.DimenUtils;

/**
 * TextView helpers: compound drawables and styled text.
 */
public class TextViewUtils {

    /** LIFT is left (spelled as the callers spell it); EMPTY removes the drawables. */
    public enum DrawablePosition {
        LIFT, RIGHT, TOP, EMPTY
    }

    public static void setDrawable(TextView textView, int resId, DrawablePosition position) {
        // EMPTY skips the resource lookup, so resId is ignored in that case.
        Drawable drawable = position == DrawablePosition.EMPTY ? null : ContextCompat.getDrawable(textView.getContext(), resId);
        if (drawable != null) {
            // setCompoundDrawables draws a drawable at its own bounds, so without these intrinsic
            // bounds it would take no space.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        switch (position) {
            case LIFT:
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
            case RIGHT:
                textView.setCompoundDrawables(null, null, drawable, null);
                break;
            case TOP:
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            default:
                textView.setCompoundDrawables(null, null, null, null);
                break;
        }
    }

    public static void setDrawableWithPadding(TextView textView, int resId, DrawablePosition position, int paddingDp) {
        setDrawable(textView, resId, position);
        // The padding, converted by DimenUtils.dipToPx, is the gap between the drawable and the
        // text.
        textView.setCompoundDrawablePadding(DimenUtils.dipToPx(paddingDp));
    }

    /** label (HTML) followed by value in colorHex at sizeSp. */
    public static void setHtmlText(TextView textView, String label, String value, String colorHex, int sizeSp) {
        SpannableStringBuilder builder = new SpannableStringBuilder(Html.fromHtml(label));
        // start is the length of the parsed label, not of the HTML source, so the spans cover only
        // value. Label "<b>Total:</b>" parses to "Total:" (6 chars), and value "12" gets spans
        // [6,8).
        int start = builder.length();
        builder.append(value);
        // parseColor reads forms such as "#RRGGBB" and throws IllegalArgumentException for a
        // string it cannot parse.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(colorHex)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag makes the span read the number as dp, so the size does not follow the
        // user's font scale.
        builder.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /** prefix at prefixSp followed by value at the view's own size, e.g. a small "¥" before a price. */
    public static void setSpannableText(TextView textView, String prefix, String value, int prefixSp) {
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix);
        // Only the prefix is sized. value is appended after the exclusive span, so it keeps the
        // view's size; prefix "¥" gets [0,1).
        builder.setSpan(new AbsoluteSizeSpan(prefixSp, true), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(value);
        textView.setText(builder);
    }
}
