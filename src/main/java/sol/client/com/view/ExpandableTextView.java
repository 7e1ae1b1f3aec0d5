package sol.client.com.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Text that shows a few lines (shrunk) or all of it (expanded); tapping the text or the bound view
 * toggles it and reports the change.
 */
public class ExpandableTextView extends FrameLayout {

    /**
     * Callers can store these values per row and pass them back to updateForRecyclerView.
     */
    public static final int STATE_SHRINK = 1;
    public static final int STATE_EXPAND = 2;

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    private final TextView textView;
    private OnExpandListener expandListener;
    /**
     * Shows one line when shrunk, until a count is passed in.
     */
    private int maxLinesOnShrink = 1;
    private int expandState = STATE_SHRINK;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextColor(Color.DKGRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // When the text is shrunk, its last shown line ends with an ellipsis.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textView.setOnClickListener(v -> toggle());
    }

    public void setExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    /** Taps on this view also toggle the text. */
    public void setViewClickListener(TextView view) {
        view.setOnClickListener(v -> toggle());
    }

    /** Binds a reused row: the text, the line count when shrunk, and the state to show. */
    public void updateForRecyclerView(String text, int maxLinesOnShrink, int expandState) {
        this.maxLinesOnShrink = maxLinesOnShrink;
        this.expandState = expandState;
        textView.setText(text);
        // The state is applied without calling the listener, so binding a row reports no change.
        applyState();
    }

    public int getExpandState() {
        return expandState;
    }

    private void toggle() {
        // Any value other than STATE_EXPAND counts as shrunk, so toggling it expands.
        expandState = expandState == STATE_EXPAND ? STATE_SHRINK : STATE_EXPAND;
        applyState();
        // The listener is called after the new line limit is set.
        if (expandListener != null) {
            if (expandState == STATE_EXPAND) {
                expandListener.onExpand(this);
            } else {
                expandListener.onShrink(this);
            }
        }
    }

    private void applyState() {
        // Integer.MAX_VALUE means no line limit.
        textView.setMaxLines(expandState == STATE_EXPAND ? Integer.MAX_VALUE : maxLinesOnShrink);
    }
}
