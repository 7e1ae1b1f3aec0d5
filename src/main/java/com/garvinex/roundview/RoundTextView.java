package com.garvinex.roundview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose rounded, solid or stroked background is set through its delegate.
 */
public class RoundTextView extends AppCompatTextView {

    private final ViewDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Nothing is drawn by the delegate until one of its setters is called. XML attrs are not
        // read by it.
        delegate = new ViewDelegate(this);
    }

    public ViewDelegate getDelegate() {
        return delegate;
    }
}
