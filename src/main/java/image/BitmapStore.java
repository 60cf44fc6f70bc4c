/*
 * Static helpers for the background file: where it lives, whether decoded bounds describe an
 * accepted image, and writing a bitmap there. The file name matches ScreenImages.BACKGROUND, so a
 * stored image is what ScreenImages.loadBackground later reads.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The user's background image: one PNG file in the app's files directory.
 */
public final class BitmapStore {
    private BitmapStore() {
    }

    public static File file(Context context) {
        return new File(context.getFilesDir(), "background.png");
    }

    /** Whether a decoded image can be used: a JPEG, PNG or WebP picture that decoded to a size. */
    public static boolean isSupported(BitmapFactory.Options options) {
        String type = options.outMimeType;
        // A size of zero or less, or a null type, means the decode found no usable image.
        return options.outWidth > 0 && options.outHeight > 0 && type != null
                && (type.equals("image/jpeg") || type.equals("image/png") || type.equals("image/webp"));
    }

    public static void store(Context context, Bitmap bitmap) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file(context))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
