/*
 * Lays children out in rows from left to right, starting a new row when the next child's width
 * plus horizontal margins would pass the available width. onMeasure adds up row widths and heights
 * to size the view unless a dimension is EXACTLY. onLayout repeats the wrapping against the
 * laid-out width, stores each row's views and height in the two lists, then places children row by
 * row. Child layout params are cast to LinearLayout's, which carry the margins.
 */
package com.garvinex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends LinearLayout {

    /**
     * Rows of children rebuilt from scratch on each onLayout; entry i pairs with entry i of
     * mLineHeight.
     */
    List<List<View>> mAllChildViews = new ArrayList<>();
    List<Integer> mLineHeight = new ArrayList<>();

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mAllChildViews.clear();
        mLineHeight.clear();

        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        List<View> lineViews = new ArrayList<View>();
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // A GONE child takes no room in any row.
            if (child.getVisibility() == View.GONE) continue;
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // With width 300 and children 100 wide with 10 margins on each side, two children fit
            // (240) and the third would reach 360, so it opens a new row. If the first visible
            // child is already wider than the view, an empty row of height 0 is closed before it.
            if (childWidth + lineWidth + params.leftMargin + params.rightMargin > width) {
                mLineHeight.add(lineHeight);
                mAllChildViews.add(lineViews);
                lineWidth = 0;
                lineHeight = childHeight + params.topMargin + 10;
                lineViews = new ArrayList<View>();
            }
            lineWidth += childWidth + params.leftMargin + params.rightMargin;
            // A row's height ends up as its tallest child's height plus that child's top margin
            // plus 15; bottom margins are not counted.
            lineHeight = Math.max(lineHeight, childHeight + params.topMargin + 15);
            lineViews.add(child);
        }

        // The loop never closes the last row, so it is added here; with no visible children this
        // leaves a single empty row.
        mLineHeight.add(lineHeight);
        mAllChildViews.add(lineViews);

        int left = 0;
        int top = 0;

        int lineNum = mAllChildViews.size();
        for (int i = 0; i < lineNum; i++) {
            lineViews = mAllChildViews.get(i);
            lineHeight = mLineHeight.get(i);
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // GONE children never reach a row: the wrapping above leaves them out.
                if (child.getVisibility() != View.GONE) {
                    LayoutParams params = (LayoutParams) child.getLayoutParams();
                    int lc = left + params.leftMargin;
                    int tc = top + params.topMargin;
                    int rc = lc + child.getMeasuredWidth();
                    int bc = tc + child.getMeasuredHeight();
                    child.layout(lc, tc, rc, bc);
                    // left advances past the full margin box, so the next child starts after this
                    // one's right margin.
                    left += child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                }
            }
            left = 0;
            top += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // Children are measured with this view's own specs; GONE ones are measured too, but
            // then count as zero size.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + 15;
            // A GONE child adds nothing to a row, as in onLayout.
            if (child.getVisibility() == View.GONE) childWidth = childHeight = 0;


            // Closing a row folds it into width (the widest row) and height (the sum of row
            // heights); a child wider than sizeWidth while lineWidth is 0 adds a zero-height row
            // first.
            if (lineWidth + childWidth > sizeWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // The last child closes the final row; with no children the loop never runs and both
            // sizes stay 0.
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }

        // Padding is not added, and in AT_MOST or UNSPECIFIED mode the content size is reported
        // even when it exceeds the spec size.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width, modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height);
    }

}
