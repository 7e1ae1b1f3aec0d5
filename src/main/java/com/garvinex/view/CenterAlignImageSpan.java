/*
 * An ImageSpan whose draw() centres the image on the vertical midpoint of the line's text.
 */
package com.garvinex.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图文合一图片居中（TextView）
 */

public class CenterAlignImageSpan extends ImageSpan {
    public CenterAlignImageSpan(Bitmap b) {
        super(b);
    }

    public CenterAlignImageSpan(Drawable b) {
        super(b);
    }

// 复写ImageSpan中的draw，使图片与文字垂直居中
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline and ascent is negative, so the first term is the text's vertical
        // midpoint. For example, y=50, ascent=-20 and descent=5 give (55+30)/2 = 42, so a drawable
        // whose bounds bottom is 20 is drawn from 32 to 52.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
