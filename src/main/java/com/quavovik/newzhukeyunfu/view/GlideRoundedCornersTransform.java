/*
 * Centre-crops the input to the requested size, then paints it through a bitmap shader into a
 * rounded rectangle on a transparent bitmap from Glide's pool. When only the top corners should be
 * round, it covers the bottom corners again. equals, hashCode and the disk cache key all depend on
 * the radius and the corner type, so Glide caches a separate result for each combination.
 */
package com.quavovik.newzhukeyunfu.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the picture to fill the target (centre crop) and rounds its
 * corners, all four or only the top two.
 */
public class GlideRoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.quavovik.newzhukeyunfu.view.GlideRoundedCornersTransform";

    public enum CornerType {
        ALL, TOP
    }

    private final float radius;
    private final CornerType cornerType;

    /** radius in dp. */
    public GlideRoundedCornersTransform(float radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop also comes from the pool, and the radius is applied at this cropped size, not
        // at the original picture's size.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marked as having alpha so that the transparent corners survive when the bitmap is drawn
        // or compressed.
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The dp radius becomes pixels by the system density; for example, 8 dp at density 3 gives
        // 24 px.
        float r = radius * Resources.getSystem().getDisplayMetrics().density;
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
        if (cornerType == CornerType.TOP) {
            // square off the bottom corners again
            canvas.drawRect(new RectF(0, Math.max(0, height - r), width, height), paint);
        }
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundedCornersTransform)) {
            return false;
        }
        GlideRoundedCornersTransform other = (GlideRoundedCornersTransform) o;
        // Two transforms with the same radius and corner type count as equal, so Glide can reuse a
        // cached result made by either one.
        return radius == other.radius && cornerType == other.cornerType;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: the same radius and type always give the same hash.
        return ID.hashCode() * 31 + Float.floatToIntBits(radius) * 7 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + cornerType.name()).getBytes(Charset.forName("UTF-8")));
        // The radius's four float bytes follow the type name, so 8 dp and 8.5 dp produce different
        // cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}
