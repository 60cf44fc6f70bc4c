/*
 * Static helper that shrinks a bitmap to fit a bounding box without distorting it.
 */
package com.google.android.gms.internal.measurement;

import android.graphics.Bitmap;

/**
 * The app's bitmap scaling helper.
 */
public final class BitmapScaler {
    private BitmapScaler() {
    }

    /**
     * Scales the bitmap down, keeping its aspect ratio, to fit in maxWidth x maxHeight. A bitmap
     * that already fits is returned as is, and null gives null.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int maxWidth, int maxHeight, boolean filter) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }
        // The smaller ratio makes both sides fit: 400x200 into 100x100 gives min(0.25, 0.5) =
        // 0.25, so the result is 100x50.
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        // Math.max keeps each side at least one pixel, since createScaledBitmap rejects zero:
        // 1000x1 into 100x100 rounds the height 0.1 to 0, which is raised to 1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), filter);
    }
}
