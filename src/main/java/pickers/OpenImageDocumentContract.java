/*
 * Plugs into the Activity Result API: createIntent builds the request from the title input, and
 * parseResult turns the picker's reply into a Uri.
 */
package pickers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;

/**
 * Lets the user choose an image file with the system's document picker, under the given title;
 * the result is its uri, or null.
 */
public final class OpenImageDocumentContract extends ActivityResultContract<String, Uri> {
    public final Fragment fragment;

    public OpenImageDocumentContract(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Intent createIntent(Context context, String title) {
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as streams, and the
        // MIME type limits it to images; the chooser shows the given title.
        Intent open = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        return Intent.createChooser(open, title);
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }
}
