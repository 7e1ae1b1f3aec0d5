package com.garvinex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress: a grey ring, an arc for current/max from the top, and the percentage in the
 * middle.
 */
public class MyCircleProgress extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int current;

    public MyCircleProgress(Context context) {
        this(context, null);
    }

    public MyCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // 4 dp, e.g. 12 px at density 3.0.
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(0xFFE5E5E5);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFFF4A12A);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    /**
     * Capitalised names are kept as the callers spell them.
     */
    public void SetMax(int max) {
        this.max = max;
        invalidate();
    }

    public void SetCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the oval is inset by half the width to keep the ring
        // inside the padding.
        float half = ringPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(oval, ringPaint);
        // Integer division floors, e.g. 199 of 200 is 99%. The result is capped at 100, and a max
        // of 0 or less shows 0.
        int percent = max > 0 ? Math.min(100, current * 100 / max) : 0;
        // -90 starts the arc at 12 o'clock and sweeps clockwise, e.g. 25% sweeps 90°.
        canvas.drawArc(oval, -90, 360f * percent / 100, false, arcPaint);
        // ascent is negative, so this puts the baseline where the glyphs sit centred on the oval.
        float y = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(percent + "%", oval.centerX(), y, textPaint);
    }
}
