/*
 * A ScrollView whose onInterceptTouchEvent always returns false, so it never takes a gesture away
 * from its children. Touches go straight to the child views, which must handle their own clicks.
 */
package com.garvinex.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class GridScrollView extends ScrollView {
        public GridScrollView(Context context) {
            super(context);
        }

        public GridScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * @return false  禁止滑动,但必须有条目必须实现点击功能,否则点击事件无效。
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return false;
        }
    }
