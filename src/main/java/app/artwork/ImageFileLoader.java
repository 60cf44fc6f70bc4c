/*
 * A static-only helper with a private constructor that turns a File into a decoded Bitmap, after
 * first checking that it names an existing regular file.
 */
package app.artwork;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public final class ImageFileLoader {
    private ImageFileLoader() {
    }

    /**
     * Decodes an image file; null for a folder, a missing file or one that is not an image.
     */
    public static Bitmap loadBitmap(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
