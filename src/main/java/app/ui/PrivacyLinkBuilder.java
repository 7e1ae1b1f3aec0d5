/*
 * Turns every occurrence of a label in a text into a coloured, clickable span that passes the
 * builder's url and label to the listener. The setters only fill fields that into(TextView) then
 * reads, so both run before into. Each span reads url, label, linkColor and underline from the
 * builder when it is tapped or drawn, so a later setter call changes what existing spans report
 * and show.
 */
package app.ui;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Makes a label such as 《隐私政策》 inside a text a coloured, clickable link.
 */
public class PrivacyLinkBuilder {

    private final Activity activity;
    private final LinkClickListener listener;
    private String text;
    private String label;
    private String url;
    private int linkColor;
    private boolean underline;

    public PrivacyLinkBuilder(Activity activity, LinkClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public PrivacyLinkBuilder setLinkText(String text, String label, String url) {
        this.text = text;
        this.label = label;
        this.url = url;
        return this;
    }

    public PrivacyLinkBuilder setLinkColor(int colorRes, boolean underline) {
        // The resource is resolved here, so linkColor holds a colour value rather than a resource
        // id.
        this.linkColor = ContextCompat.getColor(activity, colorRes);
        this.underline = underline;
        return this;
    }

    public void into(TextView textView) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(label);
        while (start >= 0) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onLinkClick(url, label);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(linkColor);
                    ds.setUnderlineText(underline);
                }
            }, start, start + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search restarts after the end of each match, so matches never overlap. Label
            // "aa" gives spans [0,2) and [2,4) in "aaaa", but only [0,2) in "aaa".
            start = text.indexOf(label, start + label.length());
        }
        textView.setText(spannable);
        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod. The
        // transparent highlight hides the colour that would otherwise flash on press.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(android.graphics.Color.TRANSPARENT);
    }
}
