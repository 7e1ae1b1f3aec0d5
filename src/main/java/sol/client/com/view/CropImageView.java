/*
 * Lets the user position a picture under a centred crop frame and cut out the framed part.
 * setDrawable stores the drawable and the frame size in pixels and marks the layout stale. place
 * then works out the frame and the picture's starting rectangle once the view has a size, and
 * every touch, draw and crop calls it first. Drags and pinches change imageRect, and keepCovering
 * then shifts it so the picture covers the frame again. Drawing and cropping both paint the
 * drawable into imageRect.
 */
package sol.client.com.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows a picture under a fixed crop frame (centered, size in dp). The picture can be dragged and
 * pinched but always covers the frame; getCropImage returns the part inside the frame.
 */
public class CropImageView extends ImageView {

    /**
     * Painted by this view into imageRect; when null only the mask and frame are drawn.
     */
    private Drawable drawable;
    private int cropWidth;
    private int cropHeight;
    private final RectF frame = new RectF();
    /**
     * Where the picture lies, in view coordinates.
     */
    private final RectF imageRect = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    /**
     * False until place has run with a non-zero view size; setDrawable resets it so the next
     * touch, draw or crop lays the picture out again.
     */
    private boolean placed;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleImage(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setDrawable(Drawable drawable, int cropWidth, int cropHeight) {
        this.drawable = drawable;
        float density = getResources().getDisplayMetrics().density;
        this.cropWidth = (int) (cropWidth * density);
        this.cropHeight = (int) (cropHeight * density);
        placed = false;
        invalidate();
    }

    /** The picture inside the frame, at screen resolution. */
    public Bitmap getCropImage() {
        place();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, cropWidth), Math.max(1, cropHeight), Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            // Shifts the canvas so the frame's top-left corner lands on the bitmap's origin, so
            // only the framed part of the picture falls inside the bitmap; without a drawable the
            // bitmap stays transparent.
            canvas.translate(-frame.left, -frame.top);
            drawImage(canvas);
        }
        return bitmap;
    }

    private void place() {
        if (placed || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        placed = true;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        frame.set(cx - cropWidth / 2f, cy - cropHeight / 2f, cx + cropWidth / 2f, cy + cropHeight / 2f);
        if (drawable == null) {
            return;
        }
        float iw = Math.max(1, drawable.getIntrinsicWidth());
        float ih = Math.max(1, drawable.getIntrinsicHeight());
        // Fits the picture inside the view, then enlarges it if that is too small to cover the
        // frame. Example: view 1080x1920, picture 2000x1000, frame 900x900: fit scale 0.54, cover
        // scale 0.9, so the picture starts at 1800x900, centred.
        float scale = Math.min(getWidth() / iw, getHeight() / ih);
        scale = Math.max(scale, Math.max(cropWidth / iw, cropHeight / ih));
        imageRect.set(cx - iw * scale / 2, cy - ih * scale / 2, cx + iw * scale / 2, cy + ih * scale / 2);
    }

    private void scaleImage(float factor, float fx, float fy) {
        // The smallest factor that still leaves the picture as wide and as tall as the frame; with
        // a 1800x900 picture and a 900x900 frame it is 1, so the picture cannot shrink further.
        float minFactor = Math.max(frame.width() / imageRect.width(), frame.height() / imageRect.height());
        factor = Math.max(factor, minFactor);
        // Scales each edge's distance from the focus point, so the point under the fingers stays
        // where it is.
        imageRect.set(fx - (fx - imageRect.left) * factor, fy - (fy - imageRect.top) * factor,
                fx + (imageRect.right - fx) * factor, fy + (imageRect.bottom - fy) * factor);
        keepCovering();
        invalidate();
    }

    private void keepCovering() {
        float dx = 0;
        float dy = 0;
        // An edge that has moved inside the frame is pulled back onto the frame edge by moving the
        // whole picture; right and bottom are checked last, so they win if both edges on one axis
        // are inside.
        if (imageRect.left > frame.left) dx = frame.left - imageRect.left;
        if (imageRect.right < frame.right) dx = frame.right - imageRect.right;
        if (imageRect.top > frame.top) dy = frame.top - imageRect.top;
        if (imageRect.bottom < frame.bottom) dy = frame.bottom - imageRect.bottom;
        imageRect.offset(dx, dy);
    }

    private void drawImage(Canvas canvas) {
        drawable.setBounds(new Rect(Math.round(imageRect.left), Math.round(imageRect.top),
                Math.round(imageRect.right), Math.round(imageRect.bottom)));
        drawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawable == null) {
            return super.onTouchEvent(event);
        }
        place();
        // The scale detector sees every event, so a pinch is recognised even while drags are
        // handled below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags move the picture only with one finger and no pinch running; the last
                // position is still updated during a pinch, so a drag that follows starts from the
                // finger's current spot without a jump.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    imageRect.offset(event.getX() - lastX, event.getY() - lastY);
                    keepCovering();
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        place();
        if (drawable != null) {
            drawImage(canvas);
        }
        // Four bands darken everything outside the frame: full-width strips above and below, and
        // side strips only between the frame's top and bottom, so no area is darkened twice.
        canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
        canvas.drawRect(frame, framePaint);
    }
}
