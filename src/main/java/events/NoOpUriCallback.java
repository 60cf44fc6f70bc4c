/*
 * Activity-result callback that throws the returned uri away, for launches whose result needs no
 * handling.
 */
package events;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

/**
 * A result callback that ignores the result.
 */
public final class NoOpUriCallback implements ActivityResultCallback<Uri> {
    @Override
    public void onActivityResult(Uri result) {
    }
}
