/*
 * A LinearLayout that sizes itself as a square whose side equals the width it is offered.
 */
package com.garvinex.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec){
        // Measures with default sizes first, only to learn the width the parent allows.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        //高度和宽度一样
        int childHeightSize = getMeasuredHeight();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // Passing the exact width spec for both axes forces the height to equal the width. For
        // example, an offered width of 300px gives a 300x300 layout, with the children measured
        // inside that square.
        super.onMeasure(widthMeasureSpec,widthMeasureSpec);
    }

}
