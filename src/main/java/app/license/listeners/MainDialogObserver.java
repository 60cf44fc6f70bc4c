/*
 * Shows the media-content error dialog once for each pending event. It dismisses whatever dialog
 * the activity is showing and stores the new one in activity.dialog. MainAlertDialogObserver uses
 * that same field, so each observer replaces the other's open dialog. The OK button has no
 * listener and only closes the dialog.
 */
package app.license.listeners;

import androidx.lifecycle.Observer;

import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.MainActivity;

import androidx.appcompat.app.AlertDialog;
import app.playback4.SingleEvent;

public final class MainDialogObserver implements Observer<SingleEvent<Void>> {
    public final MainActivity activity;

    public MainDialogObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(SingleEvent<Void> event) {
        if (event.isPending()) {
            event.clearPending();
            // Only one dialog is tracked at a time; an open one is dismissed here before the field
            // is overwritten, so it is not left on screen untracked.
            if (activity.dialog != null && activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.error_media_content_title);
            builder.setMessage(R.string.error_media_content_message);
            activity.dialog = builder.setPositiveButton(R.string.text_ok, null).show();
        }
    }
}
