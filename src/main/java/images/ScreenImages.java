/*
 * Each loader goes through picked, which decodes a same-named file from the files directory when
 * one exists. Without one, the backdrop and cover fall back to the placeholder resource, and the
 * background falls back to null. A reset only needs to delete the file, since the next load then
 * finds none.
 */
package images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.fenleno.car.mp3carplayer.R;

import java.io.File;

/**
 * The pictures the screens show around the music: the backdrop behind covers that a queue item
 * lacks, the small cover of the player screen and the browser's background. A picture the user
 * picked is kept as a file of that name in the app's files folder; without one, a plain
 * placeholder is shown (none for the background).
 */
public final class ScreenImages {
    public static final String BACKDROP = "backdrop.png";
    public static final String COVER = "cover.png";
    public static final String BACKGROUND = "background.png";

    private ScreenImages() {
    }

    public static Bitmap loadBackdrop(Context context) {
        Bitmap picked = picked(context, BACKDROP);
        // Unlike the other two loaders this one returns a Bitmap, decoded from the same
        // placeholder drawable the cover uses.
        return picked != null ? picked : BitmapFactory.decodeResource(context.getResources(), R.drawable.cover_placeholder);
    }

    public static Drawable loadCover(Context context) {
        Bitmap picked = picked(context, COVER);
        return picked != null ? new BitmapDrawable(context.getResources(), picked)
                : ContextCompat.getDrawable(context, R.drawable.cover_placeholder);
    }

    public static Drawable loadBackground(Context context) {
        Bitmap picked = picked(context, BACKGROUND);
        return picked != null ? new BitmapDrawable(context.getResources(), picked) : null;
    }

    /** The background list's second choice: drops the picked background, so the default shows again. */
    public static void resetBackground(Context context, Object unused) {
        // The second argument is ignored; when no file exists, the delete does nothing.
        new File(context.getFilesDir(), BACKGROUND).delete();
    }

    /** The same reset, offered by the image-file list. */
    public static void resetBackgroundFromFileList(Context context, Object unused) {
        resetBackground(context, unused);
    }

    private static Bitmap picked(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        // A file that exists but cannot be decoded also yields null, so callers fall back the same
        // way as when nothing was picked.
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
