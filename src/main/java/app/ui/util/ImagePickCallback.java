/*
 * Handles the picked image's Uri. It opens the Uri through the fragment's content resolver and
 * decodes a bitmap. If BitmapStore accepts the options filled by decoding, the bitmap is stored,
 * otherwise a short error toast appears. Any exception is logged as a warning rather than
 * rethrown.
 */
package app.ui.util;

import app.crypto.StringTable;
import strings.StringDecoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.preferences.LookAndFeelPreferenceFragment;

import image.BitmapStore;

import java.io.InputStream;

public final class ImagePickCallback implements ActivityResultCallback
{
    public final Object target;

    public ImagePickCallback(Object target) {
        this.target = target;
    }

    /**
     * The type and timestamp arguments are ignored.
     */
    public ImagePickCallback(Object type, Object target, long timestamp) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Object data) {
        Uri uri = (Uri) data;

        // The target must be a LookAndFeelPreferenceFragment, and the cast fails before the null
        // check.
        LookAndFeelPreferenceFragment fragment = (LookAndFeelPreferenceFragment) target;

        // A null result, as when the picker is cancelled, does nothing.
        if (uri == null) {
            return;
        }

        try (InputStream is =
                     fragment.requireContext().getContentResolver().openInputStream(uri)) {
            // check image can be decoded
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The support decision uses the options that decoding fills in, not the returned
            // bitmap.
            Bitmap bitmapTest = BitmapFactory.decodeStream(is, null, options);

            if (BitmapStore.isSupported(options)) {
                BitmapStore.store(fragment.requireContext(), bitmapTest);
            }
            else {
                Toast.makeText(fragment.requireContext(),
                               R.string.error_playlist_format_mm,
                               Toast.LENGTH_SHORT).show();
            }

        }
        catch (Exception e) {
            LookAndFeelPreferenceFragment.LOGGER.warn(StringDecoder.decode(-91091961326254L, StringTable.table), e);
        }
    }

    /**
     * The argument is ignored.
     */
    public void b(Object data) {
        // nothing to do for the listener
    }
}
