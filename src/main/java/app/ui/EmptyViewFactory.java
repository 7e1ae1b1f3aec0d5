/*
 * Each call builds a fresh view tree that the caller owns and may attach to one parent. Padding
 * and the gap above the caption are given in dp and converted with DimenUtils.dipToPx.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dimen.DimenUtils;

/**
 * The adapters' empty view: an image over a text, centred.
 */
public class EmptyViewFactory {

    public static LinearLayout create(Context context, int imageRes, String text) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Plain ViewGroup params that fill the parent; the container that receives the layout may
        // replace them with its own type.
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int padding = DimenUtils.dipToPx(40.0F);
        layout.setPadding(0, padding, 0, padding);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imageRes);
        layout.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#999999"));
        // The single-argument setTextSize reads 14 as scaled pixels, so the caption follows the
        // user's font size.
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Puts a 10 dp gap between the image and the caption.
        params.topMargin = DimenUtils.dipToPx(10.0F);
        layout.addView(textView, params);
        return layout;
    }
}
