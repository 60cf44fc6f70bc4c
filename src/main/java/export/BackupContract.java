/*
 * Activity-result contract that opens the document picker to create a plain-text file, suggested
 * as settings.txt, and hands back the uri the user picked.
 */
package export;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

/**
 * Asks the system's document picker for a new file to back the settings up to; the result is its
 * uri, or null. The input is unused.
 */
public final class BackupContract extends ActivityResultContract<Object, Uri> {
    public final Fragment fragment;
    public final Preference preference;

    public BackupContract(Fragment fragment, Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream, so the
        // backup can be written to the result.
        return new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType("text/plain").putExtra(Intent.EXTRA_TITLE, "settings.txt");
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        // A cancel or missing data gives null, so callers must check before writing.
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }
}
