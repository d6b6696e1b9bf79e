/*
 * Glide calls transform for each loaded bitmap, which draws the image through a shader into a
 * pooled bitmap of the same size, painting only a rounded rectangle inside the margin. Radius and
 * margin become pixels once, in the constructor. equals, hashCode and updateDiskCacheKey all use
 * those pixel values, so Glide treats two instances alike only when both values match.
 */
package com.syterel.com.android.migym.util.custom.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that clips an image to a rectangle with rounded corners, inset by a
 * margin on every side. Radius and margin are given in dp.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Feeds both hashCode and the disk cache key, so it must stay unique to this transformation.
     */
    private static final String ID = "com.syterel.com.android.migym.util.custom.views.RoundedCornersTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

    private final int radius;
    private final int margin;

    /**
     * @param radius corner radius in dp
     * @param margin space left transparent around the image, in dp
     */
    public RoundedCornersTransformation(Context context, int radius, int margin) {
        float density = context.getResources().getDisplayMetrics().density;
        // dp to pixels, rounded: a radius of 8 at density 2.625 becomes 21 px.
        this.radius = Math.round(radius * density);
        this.margin = Math.round(margin * density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        // The output keeps the source size; outWidth and outHeight are not used.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marks the bitmap as having alpha so the unpainted margin and corners stay transparent.
        bitmap.setHasAlpha(true);

        // The image is painted through a shader, so only the rounded rectangle gets its pixels.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Canvas canvas = new Canvas(bitmap);
        // For a 200 by 100 image with a 10 px margin, the painted area runs from 10,10 to 190,90.
        RectF rect = new RectF(margin, margin, width - margin, height - margin);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Detaches the canvas from the bitmap before the bitmap is handed back to Glide.
        canvas.setBitmap(null);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCornersTransformation) {
            RoundedCornersTransformation other = (RoundedCornersTransformation) o;
            return radius == other.radius && margin == other.margin;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: radius 21 and margin 10 add 21000 + 100 to the hash of ID.
        return ID.hashCode() + radius * 1000 + margin * 10;
    }

    /**
     * Images transformed with other sizes are cached apart.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(margin).array());
    }
}
