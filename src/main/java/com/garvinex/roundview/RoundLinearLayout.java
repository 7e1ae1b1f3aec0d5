package com.garvinex.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose rounded, solid or stroked background is set through its delegate.
 */
public class RoundLinearLayout extends LinearLayout {

    private final ViewDelegate delegate;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Nothing is drawn by the delegate until one of its setters is called. XML attrs are not
        // read by it.
        delegate = new ViewDelegate(this);
    }

    public ViewDelegate getDelegate() {
        return delegate;
    }
}
