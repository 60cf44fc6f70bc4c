/*
 * Result handler for a multi-permission request; it reloads the picker's images when at least one
 * requested permission was granted.
 */
package app.picker;

import androidx.activity.result.ActivityResultCallback;

import com.fenleno.car.mp3carplayer.media_picker.ImagePickerActivity;

import java.util.Map;

/**
 * Reloads the images once the image permission is granted.
 */
public final class PermissionCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final ImagePickerActivity activity;

    public PermissionCallback(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> granted) {
        // A single grant is enough: a map with one true and one false value reloads, while all
        // false, or an empty map from a cancelled request, does nothing.
        if (granted.containsValue(Boolean.TRUE)) {
            activity.reloadImages();
        }
    }
}
