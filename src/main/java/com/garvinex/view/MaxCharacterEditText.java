/*
 * Builds an EditText above a counter TextView in a vertical layout. A TextWatcher refreshes the
 * counter after each edit, and setMaxLength both installs the length filter and updates the limit
 * the counter shows. The counter stays hidden until setMaxLengthShow(true).
 */
package com.garvinex.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A multi-line input with an "n/max" counter under it; setMaxLength caps the text.
 */
public class MaxCharacterEditText extends LinearLayout {

    private final EditText editText;
    private final TextView countView;
    /**
     * The default 200 only appears in the counter; input is capped only after setMaxLength
     * installs a filter.
     */
    private int maxLength = 200;

    public MaxCharacterEditText(Context context) {
        this(context, null);
    }

    public MaxCharacterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setMinLines(4);
        // A height of 0 with weight 1 lets the input take whatever height the counter leaves.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        countView = new TextView(context);
        countView.setGravity(Gravity.END);
        countView.setTextColor(Color.GRAY);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        countView.setVisibility(GONE);
        addView(countView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        // Runs once so the counter reads "0/200" before any typing.
        updateCount();
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // This replaces any filters already set on the EditText. LengthFilter limits new input but
        // does not trim text that is already longer.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        updateCount();
    }

    public void setMaxLengthShow(boolean show) {
        countView.setVisibility(show ? VISIBLE : GONE);
    }

    public Editable getText() {
        // Returns the live Editable, so edits made through it update the view and, through the
        // watcher, the counter.
        return editText.getText();
    }

    private void updateCount() {
        // length counts UTF-16 chars, so a character outside the Basic Multilingual Plane, such as
        // many emoji, counts as 2.
        countView.setText(editText.length() + "/" + maxLength);
    }
}
