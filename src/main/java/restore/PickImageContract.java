/*
 * An ActivityResultContract that takes a title string and yields a Uri: createIntent starts the
 * image picker activity, and parseResult reads its answer.
 */
package restore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;

import com.fenleno.car.mp3carplayer.media_picker.ImagePickerActivity;

/**
 * Opens the app's image picker under the given title; the result is the chosen image, or null.
 */
public final class PickImageContract extends ActivityResultContract<String, Uri> {
    public final Fragment fragment;

    public PickImageContract(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Intent createIntent(Context context, String title) {
        // The title travels as the activity_title extra for the picker to read.
        return new Intent(context, ImagePickerActivity.class).putExtra("activity_title", title);
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        // A cancel, any other result code or a missing intent gives null, so callers treat null as
        // no choice made.
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }
}
