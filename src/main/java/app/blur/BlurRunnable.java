/*
 * Produces a tinted, blurred bitmap for a BlurTask and shows it in the task's ImageView. When a
 * callback exists, run() draws the source through a tint filter into a new bitmap of the requested
 * size and blurs it with BlurHelper. If RenderScript throws, it blurs the same bitmap in place
 * with a software stack blur instead. The finished bitmap is wrapped in a BitmapDrawable and set
 * on the view from the main looper. All inputs come from the task, and nothing is kept between
 * runs.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.RSRuntimeException;

import java.lang.reflect.Array;

/**
 * Wraps one task; each call to run() processes it again from scratch.
 */
public final class BlurRunnable implements Runnable {
    public final BlurTask task;

    public BlurRunnable(BlurTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // The context is read once, before any work. It is null if the referenced context has
        // already been collected, and it is passed on to BlurHelper as it is.
        final Context appContext = task.contextRef.get();
        // Without a callback there is nowhere to deliver the result, so no work is done.
        if (task.callback != null) {
            // Drawing and blurring run here, on the caller's thread (BlurTask.EXECUTOR); only the
            // view update is posted to the main looper.
            new Runnable() {
                        @Override
                        public final void run() {
                            BlurTask.BlurCallback callback = task.callback;
                            BlurParams blurParams = task.params;
                            // Width and height go into an array so that the zero check below can
                            // loop over both.
                            int[] size =
                                    new int[]{
                                            blurParams.width,
                                            blurParams.height
                                    };

                            // No blur is produced when either dimension is zero
                            boolean hasSize = true;
                            for (int index = 0; index < 2; index++) {
                                if (size[index] == 0) {
                                    hasSize = false;
                                    break;
                                }
                            }

                            Bitmap bitmap = null;
                            if (hasSize) {
                                // ARGB_8888 gives four bytes per pixel, the layout that
                                // BlurHelper's U8_4 element expects.
                                Bitmap blurred =
                                        Bitmap.createBitmap(
                                                size[0],
                                                size[1],
                                                Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(blurred);

                                // The scale factor is 1, so the source is drawn unscaled at the
                                // origin. A source larger than the requested size is cropped, and
                                // a smaller one leaves the rest of the bitmap transparent.
                                float scale = 1.0f / 1;
                                canvas.scale(scale, scale);

                                Paint paint = new Paint();
                                paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                                // SRC_ATOP draws the tint color over each source pixel and keeps
                                // the source's alpha. An opaque tint replaces the colors entirely;
                                // a partly transparent tint mixes with them.
                                paint.setColorFilter(
                                        new PorterDuffColorFilter(
                                                blurParams.tintColor, PorterDuff.Mode.SRC_ATOP));
                                canvas.drawBitmap(task.source, 0.0f, 0.0f, paint);

                                try {
                                    // BlurHelper changes the bitmap in place, so on success the
                                    // same object is the result. An RSRuntimeException from it
                                    // sends control to the software path below.
                                    BlurHelper.blur(
                                            appContext,
                                            blurred,
                                            blurParams.radius);
                                    bitmap = blurred;
                                } catch (RSRuntimeException e) {
                                    // Software stack blur when RenderScript is unavailable
                                    int radius = blurParams.radius;
                                    // A radius below 1 skips the fallback entirely, so bitmap
                                    // stays null.
                                    if (radius >= 1) {
                                        int width = blurred.getWidth();
                                        int height = blurred.getHeight();
                                        // The whole image is copied into one int array in
                                        // row-major order. Each int packs alpha and three 8-bit
                                        // color channels.
                                        int pixelCount = width * height;
                                        int[] pixels = new int[pixelCount];
                                        blurred.getPixels(pixels, 0, width, 0, 0, width, height);
                                        int maxX = width - 1;
                                        int maxY = height - 1;
                                        // The window spans 2*radius+1 pixels. Example with radius
                                        // 2: div is 5, halfDiv is 3 and divSum is 9.
                                        int doubleRadius = radius + radius;
                                        int div = doubleRadius + 1;
                                        // Per-channel results of the horizontal pass. The vertical
                                        // pass reads from these arrays and writes back into
                                        // pixels.
                                        int[] reds = new int[pixelCount];
                                        int[] greens = new int[pixelCount];
                                        int[] blues = new int[pixelCount];
                                        // Holds the clamped index of the pixel entering the
                                        // window. It is sized for the longer side because the
                                        // horizontal pass fills it per column and the vertical
                                        // pass then overwrites it per row.
                                        int[] offsets = new int[Math.max(width, height)];
                                        // halfDiv equals radius+1, so divSum = (radius+1)^2 is the
                                        // sum of the triangular weights, and a weighted sum
                                        // divided by it is a weighted mean. With radius 2 the
                                        // weights 1,2,3,2,1 add up to 9.
                                        int halfDiv = doubleRadius + 2 >> 1;
                                        int divSum = halfDiv * halfDiv;
                                        int tableSize = divSum * 256;
                                        int[] divTable = new int[tableSize];
                                        // Precomputed division: entry v holds v / divSum. The
                                        // largest weighted sum is 255*divSum, which is below
                                        // tableSize = 256*divSum, so lookups stay in range. With
                                        // radius 2 the table has 2304 entries, and a flat channel
                                        // of 200 gives a sum of 1800, which maps back to 200.
                                        for (int value = 0; value < tableSize; value++) {
                                            divTable[value] = value / divSum;
                                        }
                                        int[] dimensions = new int[2];
                                        dimensions[1] = 3;
                                        dimensions[0] = div;
                                        // A ring buffer of div entries, each holding the red,
                                        // green and blue of one pixel in the current window. Both
                                        // passes reuse it.
                                        int[][] stack = (int[][]) Array.newInstance(int.class, dimensions);
                                        int radiusPlusOne = radius + 1;
                                        int pixelIndex = 0;
                                        int rowStart = 0;
                                        // Horizontal pass: each row is swept left to right with a
                                        // sliding triangular window.
                                        for (int y = 0; y < height; y++) {
                                            int redSum = 0;
                                            int greenSum = 0;
                                            int blueSum = 0;
                                            int redOutSum = 0;
                                            int greenOutSum = 0;
                                            int blueOutSum = 0;
                                            int redInSum = 0;
                                            int greenInSum = 0;
                                            int blueInSum = 0;
                                            // Primes the window around x = 0. Indices left of 0 or
                                            // past maxX are clamped to the row's edge pixels, so
                                            // edge pixels repeat.
                                            for (int offset = -radius; offset <= radius; offset++) {
                                                int pixel = pixels[Math.min(maxX, Math.max(offset, 0)) + pixelIndex];
                                                int[] entry = stack[offset + radius];
                                                entry[0] = (pixel & 0xff0000) >> 16;
                                                entry[1] = (pixel & 0xff00) >> 8;
                                                entry[2] = pixel & 0xff;
                                                // The weight peaks at radius+1 for the center and
                                                // falls by 1 per step outward.
                                                int weight = radiusPlusOne - Math.abs(offset);
                                                redSum += entry[0] * weight;
                                                greenSum += entry[1] * weight;
                                                blueSum += entry[2] * weight;
                                                // outSum holds the center and the left half, and
                                                // inSum holds the right half. Keeping both lets the
                                                // triangular sum shift by one pixel with a few
                                                // additions instead of a full recount.
                                                if (offset > 0) {
                                                    redInSum += entry[0];
                                                    greenInSum += entry[1];
                                                    blueInSum += entry[2];
                                                } else {
                                                    redOutSum += entry[0];
                                                    greenOutSum += entry[1];
                                                    blueOutSum += entry[2];
                                                }
                                            }
                                            // stackPointer marks the ring slot of the window's
                                            // center pixel.
                                            int stackPointer = radius;
                                            for (int x = 0; x < width; x++) {
                                                reds[pixelIndex] = divTable[redSum];
                                                greens[pixelIndex] = divTable[greenSum];
                                                blues[pixelIndex] = divTable[blueSum];
                                                // Moving right lowers every left-half weight by one,
                                                // which is what subtracting outSum does. The
                                                // leftmost pixel then leaves the window: it is
                                                // removed from outSum, and its slot is reused for
                                                // the incoming pixel.
                                                redSum -= redOutSum;
                                                greenSum -= greenOutSum;
                                                blueSum -= blueOutSum;
                                                int[] entry = stack[(stackPointer - radius + div) % div];
                                                redOutSum -= entry[0];
                                                greenOutSum -= entry[1];
                                                blueOutSum -= entry[2];
                                                // The incoming column, x+radius+1 clamped to maxX,
                                                // depends only on x. It is computed on the first row
                                                // and reused for every later row.
                                                if (y == 0) {
                                                    offsets[x] = Math.min(x + radius + 1, maxX);
                                                }
                                                int pixel = pixels[rowStart + offsets[x]];
                                                entry[0] = (pixel & 0xff0000) >> 16;
                                                entry[1] = (pixel & 0xff00) >> 8;
                                                entry[2] = pixel & 0xff;
                                                redInSum += entry[0];
                                                greenInSum += entry[1];
                                                blueInSum += entry[2];
                                                // Adding inSum raises every right-half weight by
                                                // one, and the new pixel enters at weight 1.
                                                redSum += redInSum;
                                                greenSum += greenInSum;
                                                blueSum += blueInSum;
                                                // After the center advances, the new center pixel
                                                // moves from the right-half totals to the left-half
                                                // totals.
                                                stackPointer = (stackPointer + 1) % div;
                                                int[] next = stack[stackPointer % div];
                                                redOutSum += next[0];
                                                greenOutSum += next[1];
                                                blueOutSum += next[2];
                                                redInSum -= next[0];
                                                greenInSum -= next[1];
                                                blueInSum -= next[2];
                                                pixelIndex++;
                                            }
                                            rowStart += width;
                                        }
                                        // Vertical pass: each column of the horizontal results is
                                        // swept top to bottom with the same window logic.
                                        for (int x = 0; x < width; x++) {
                                            int offset = -radius;
                                            // rowOffset starts radius rows above the top, and
                                            // Math.max clamps it to row 0. It stops growing once
                                            // offset reaches maxY, so rows past the bottom repeat
                                            // the last row.
                                            int rowOffset = offset * width;
                                            int redSum = 0;
                                            int greenSum = 0;
                                            int blueSum = 0;
                                            int redOutSum = 0;
                                            int greenOutSum = 0;
                                            int blueOutSum = 0;
                                            int redInSum = 0;
                                            int greenInSum = 0;
                                            int blueInSum = 0;
                                            for (; offset <= radius; offset++) {
                                                int source = Math.max(0, rowOffset) + x;
                                                int[] entry = stack[offset + radius];
                                                entry[0] = reds[source];
                                                entry[1] = greens[source];
                                                entry[2] = blues[source];
                                                int weight = radiusPlusOne - Math.abs(offset);
                                                redSum += reds[source] * weight;
                                                greenSum += greens[source] * weight;
                                                blueSum += blues[source] * weight;
                                                if (offset > 0) {
                                                    redInSum += entry[0];
                                                    greenInSum += entry[1];
                                                    blueInSum += entry[2];
                                                } else {
                                                    redOutSum += entry[0];
                                                    greenOutSum += entry[1];
                                                    blueOutSum += entry[2];
                                                }
                                                if (offset < maxY) {
                                                    rowOffset += width;
                                                }
                                            }
                                            int target = x;
                                            int stackPointer = radius;
                                            for (int y = 0; y < height; y++) {
                                                // Only the color channels are replaced; each pixel
                                                // keeps the alpha byte it had in the tinted bitmap.
                                                pixels[target] = (pixels[target] & ~0xffffff)
                                                        | (divTable[redSum] << 16)
                                                        | (divTable[greenSum] << 8)
                                                        | divTable[blueSum];
                                                redSum -= redOutSum;
                                                greenSum -= greenOutSum;
                                                blueSum -= blueOutSum;
                                                int[] entry = stack[(stackPointer - radius + div) % div];
                                                redOutSum -= entry[0];
                                                greenOutSum -= entry[1];
                                                blueOutSum -= entry[2];
                                                // The incoming row offset, min(y+radius+1, maxY)
                                                // times width, depends only on y. It is filled on
                                                // the first column and reused for every later
                                                // column.
                                                if (x == 0) {
                                                    offsets[y] = Math.min(y + radiusPlusOne, maxY) * width;
                                                }
                                                int source = offsets[y] + x;
                                                entry[0] = reds[source];
                                                entry[1] = greens[source];
                                                entry[2] = blues[source];
                                                redInSum += entry[0];
                                                greenInSum += entry[1];
                                                blueInSum += entry[2];
                                                redSum += redInSum;
                                                greenSum += greenInSum;
                                                blueSum += blueInSum;
                                                stackPointer = (stackPointer + 1) % div;
                                                int[] next = stack[stackPointer];
                                                redOutSum += next[0];
                                                greenOutSum += next[1];
                                                blueOutSum += next[2];
                                                redInSum -= next[0];
                                                greenInSum -= next[1];
                                                blueInSum -= next[2];
                                                target += width;
                                            }
                                        }
                                        // Writing the array back makes blurred hold the fallback
                                        // result.
                                        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
                                        bitmap = blurred;
                                    }
                                }
                            }

                            // The cast holds because BlurTask's constructor only accepts an
                            // ImageViewCallback.
                            final ImageViewCallback imageViewCallback = (ImageViewCallback) callback;
                            final BitmapDrawable bitmapDrawable =
                                    new BitmapDrawable(imageViewCallback.request.context.getResources(), bitmap);
                            // Android views may only be changed on the main thread, and the work
                            // above runs on the calling thread, so the view update is posted to
                            // the main looper.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public final void run() {
                                    imageViewCallback.view.setImageDrawable(bitmapDrawable);
                                }
                            });
                        }
                    }.run();
        }
    }
}
