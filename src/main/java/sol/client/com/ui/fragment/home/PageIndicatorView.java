/*
 * Draws one small rounded bar per page in a centred horizontal row and highlights one of them.
 * initIndicator rebuilds the children for a page count and selects the first. setSelectedPage
 * restyles only the children that initIndicator created, so before that call it has nothing to
 * style.
 */
package sol.client.com.ui.fragment.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of page dots; the selected page's dot is wider and coloured.
 */
public class PageIndicatorView extends LinearLayout {

    private int selectedColor = Color.parseColor("#f4a12a");
    private int normalColor = Color.parseColor("#dddddd");

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Shows one dot per page, none when there is a single page. */
    public void initIndicator(int pageCount) {
        removeAllViews();
        // A count of zero, one or less leaves the row empty, so later setSelectedPage calls have
        // no dots to style.
        if (pageCount <= 1) {
            return;
        }
        for (int i = 0; i < pageCount; i++) {
            addView(new View(getContext()));
        }
        setSelectedPage(0);
    }

    public void setSelectedPage(int page) {
        float density = getResources().getDisplayMetrics().density;
        // Each call gives every dot a new background and new layout params; a page outside 0 to
        // count-1 leaves every dot unselected.
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == page;
            GradientDrawable dot = new GradientDrawable();
            dot.setCornerRadius(2 * density);
            dot.setColor(selected ? selectedColor : normalColor);
            // Sizes are dp times density: at density 3 the selected dot is 36 px wide and the
            // others 18 px, all 12 px tall with 6 px margins on each side.
            LayoutParams params = new LayoutParams((int) ((selected ? 12 : 6) * density), (int) (4 * density));
            params.leftMargin = params.rightMargin = (int) (2 * density);
            View child = getChildAt(i);
            child.setBackground(dot);
            child.setLayoutParams(params);
        }
    }
}
