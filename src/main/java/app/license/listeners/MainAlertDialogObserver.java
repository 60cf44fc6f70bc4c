/*
 * Shows the media-content alert once for each pending event. Any dialog the activity is already
 * showing is dismissed first, and the new dialog is stored in activity.dialog so that a later
 * event can dismiss it in turn. The OK button has a null listener, so pressing it only closes the
 * dialog.
 */
package app.license.listeners;

import androidx.lifecycle.Observer;

import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.MainActivity;

import androidx.appcompat.app.AlertDialog;
import app.playback4.SingleEvent;

public final class MainAlertDialogObserver implements Observer<SingleEvent<Void>> {
    public final MainActivity activity;

    public MainAlertDialogObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(SingleEvent<Void> event) {
        if (event.isPending()) {
            // Cleared before anything is shown, so observing the same event again does not open a
            // second alert.
            event.clearPending();
            if (activity.dialog != null && activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.alert_media_content_title);
            builder.setMessage(R.string.alert_media_content_message);
            activity.dialog = builder.setPositiveButton(R.string.text_ok, null).show();
        }
    }
}
