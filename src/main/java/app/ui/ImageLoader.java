/*
 * Wraps Glide so each method builds one request from Glide.with(context) and ends in into() or
 * preload(). The rounded load overloads go through roundOptions, which turns a dp radius into a
 * RoundedCorners transform. The bordered overload uses the nested BorderTransformation, which
 * crops, rounds and strokes in one pass on a bitmap taken from Glide's pool. loadImage,
 * loadRoundImage and loadModel only forward to the load overloads.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

import dimen.DimenUtils;

/**
 * Image loading over Glide. Radii and sizes are in dp.
 */
public class ImageLoader {

    public static void load(Context context, Object model, ImageView imageView) {
        // Glide.with ties the request to the context's lifecycle, so a load started for an
        // activity is cancelled when that activity is destroyed.
        Glide.with(context).load(model).into(imageView);
    }

    public static void load(Context context, Object model, ImageView imageView, float radius) {
        Glide.with(context).load(model).apply(roundOptions(radius)).into(imageView);
    }

    /** Rounded corners with a 1dp border in borderColor. */
    public static void load(Context context, Object model, ImageView imageView, float radius, int borderColor) {
        // The radius and the 1dp border both pass through DimenUtils.dp2px before reaching
        // BorderTransformation, which works in pixels; the crop comes from BorderTransformation
        // itself.
        Glide.with(context).load(model)
                .apply(RequestOptions.bitmapTransform(new BorderTransformation(DimenUtils.dp2px(radius), DimenUtils.dp2px(1.0F), borderColor)))
                .into(imageView);
    }

    public static void load(Context context, Object model, ImageView imageView, int width, int height, float radius) {
        // override fixes the decode size at width by height pixels, whatever the view measures;
        // the rounding applies to that decoded bitmap.
        Glide.with(context).load(model).apply(roundOptions(radius).override(width, height)).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, float radius) {
        load(context, url, imageView, radius);
    }

    public static void loadRoundImage(Context context, String url, ImageView imageView, float radius) {
        load(context, url, imageView, radius);
    }

    /** Its caller's int is a literal (36 for the home banner, else 0): a corner radius in px, not a drawable id. */
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int radiusPx) {
        // Only a positive radius builds RoundedCorners, which does not accept 0. CenterCrop runs
        // first, so the corners are cut on the cropped frame.
        if (radiusPx > 0) {
            Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radiusPx)).into(imageView);
        } else {
            load(context, url, imageView);
        }
    }

    public static void loadModel(Context context, Object model, ImageView imageView) {
        load(context, model, imageView);
    }

    public static void loadResource(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /** mode 1 crops to the view, any other mode fits the whole bitmap in it. */
    public static void loadWithMode(Context context, Bitmap bitmap, ImageView imageView, int mode) {
        // The bitmap itself is the model, so nothing is fetched; only the transform differs
        // between modes.
        Glide.with(context).load(bitmap)
                .apply(RequestOptions.bitmapTransform(mode == 1 ? new CenterCrop() : new FitCenter()))
                .into(imageView);
    }

    /** Fetches into Glide's cache without a target. */
    public static void preload(Context context, String url) {
        // With no target size, preload decodes at the source's original size.
        Glide.with(context).load(url).preload();
    }

    private static RequestOptions roundOptions(float radius) {
        // RoundedCorners rejects a radius under 1 px, so the converted value is truncated and then
        // raised to at least 1. A radius of 0dp and one that converts to 0.6 px both end as 1 px.
        return RequestOptions.bitmapTransform(new RoundedCorners(Math.max(1, (int) DimenUtils.dp2px(radius))));
    }

    /** Centre-cropped, rounded, with a stroke along the edge. */
    private static class BorderTransformation extends BitmapTransformation {
        /**
         * All three values are in pixels, and together they form the disk cache key in
         * updateDiskCacheKey.
         */
        private final float radius;
        private final float border;
        private final int color;

        BorderTransformation(float radius, float border, int color) {
            this.radius = radius;
            this.border = border;
            this.color = color;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Cropping first makes source exactly outWidth by outHeight, so the round rectangle
            // and stroke below span the whole output.
            Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            // BitmapPool.get returns a cleared bitmap, so the area outside the rounded rectangle
            // stays transparent.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader is the same size as the canvas, so it paints the source 1:1 inside
            // whatever shape is drawn with this paint.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rect, radius, radius, paint);
            Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(border);
            stroke.setColor(color);
            // A stroke is centred on its path, so insetting by half its width keeps it inside the
            // bitmap. With a 3 px border the rectangle moves in 1.5 px and the stroke's outer edge
            // lands on the bitmap edge.
            rect.inset(border / 2, border / 2);
            canvas.drawRoundRect(rect, radius, radius, stroke);
            return result;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Joining the three values gives each combination its own cached result. For example,
            // radius 24.0, border 3.0 and color -1 give "border24.03.0-1".
            messageDigest.update(("border" + radius + border + color).getBytes());
        }
    }
}
