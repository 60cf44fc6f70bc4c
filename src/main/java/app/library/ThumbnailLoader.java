/*
 * Asks ContentResolver for a thumbnail bitmap of the given size with no cancellation signal, and
 * passes IOException to the caller.
 */
package app.library;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;

import java.io.IOException;

public final class ThumbnailLoader {
    public static Bitmap loadThumbnail(ContentResolver contentResolver, Uri uri, Size size) throws IOException {
        return contentResolver.loadThumbnail(uri, size, null);
    }
}
