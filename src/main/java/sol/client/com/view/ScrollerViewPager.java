/*
 * Replaces the pager's private scroller by reflection with one that decelerates and ignores the
 * requested duration. Every scroll the pager starts through that scroller then lasts
 * SCROLL_DURATION milliseconds.
 */
package sol.client.com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager whose page changes by setCurrentItem scroll over a fixed duration.
 */
public class ScrollerViewPager extends ViewPager {

    private static final int SCROLL_DURATION = 500;

    public ScrollerViewPager(Context context) {
        this(context, null);
    }

    public ScrollerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // Set in the constructor, before any scroll can start; this depends on ViewPager
            // declaring a field with this name.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(context, new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // A call asking for 200 ms still runs for 500 ms.
                    super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
                }
            });
        } catch (ReflectiveOperationException e) {
            // The default scroller stays in place.
        }
    }
}
