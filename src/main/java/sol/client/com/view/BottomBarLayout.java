package sol.client.com.view;

import android.content.Context;
import android.util.AttributeSet;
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
    private int currentTab = -1;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> {
            int index = indexOfChild(v);
            if (checkListener == null || checkListener.onTabSelectionCheck(index)) {
                setCurrentTab(index);
            }
        });
    }

    public void setCurrentTab(int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        currentTab = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (selectionListener != null) {
            selectionListener.onTabSelectionChanged(index);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setTabSelectionListener(OnTabSelectionChanged listener) {
        this.selectionListener = listener;
    }

    public void setTabSelectionCheckListener(OnTabSelectionCheck listener) {
        this.checkListener = listener;
    }
}
