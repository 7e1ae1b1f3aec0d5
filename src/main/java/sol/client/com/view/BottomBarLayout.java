package sol.client.com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A bottom tab bar whose children are the tabs. Tapping child i asks the check listener (which may
 * veto), then selects it and notifies the selection listener; setCurrentTab does the same without
 * the check.
 */
public class BottomBarLayout extends LinearLayout {

    public interface OnTabSelectionChanged {
        void onTabSelectionChanged(int index);
    }

    public interface OnTabSelectionCheck {
        boolean onTabSelectionCheck(int index);
    }

    private OnTabSelectionChanged selectionListener;
    private OnTabSelectionCheck checkListener;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // This covers every child, including those inflated from XML. The index is looked up at
        // click time, so it stays right after children are removed.
        child.setOnClickListener(v -> {
            int index = indexOfChild(v);
            // A false answer from the check listener stops the change: nothing is selected and
            // nothing is reported.
            if (checkListener == null || checkListener.onTabSelectionCheck(index)) {
                setCurrentTab(index);
            }
        });
    }

    /** The bar takes every touch itself: MainActivity disables all tabs but the current one. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_UP is handled. performClick is called directly, so a tab gets the click even
        // when it is disabled.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < getChildCount(); i++) {
                // Only the x position counts. The right edge is excluded, so a point on a shared
                // border hits only one tab.
                if (ev.getX() >= getChildAt(i).getLeft() && ev.getX() < getChildAt(i).getRight()) {
                    getChildAt(i).performClick();
                }
            }
        }
        return true;
    }

    public void setCurrentTab(int index) {
        // An out-of-range index is ignored without calling the listener.
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        // The listener fires even when the index was already selected.
        if (selectionListener != null) {
            selectionListener.onTabSelectionChanged(index);
        }
    }

    public void setTabSelectionListener(OnTabSelectionChanged listener) {
        this.selectionListener = listener;
    }

    public void setTabSelectionCheckListener(OnTabSelectionCheck listener) {
        this.checkListener = listener;
    }
}
