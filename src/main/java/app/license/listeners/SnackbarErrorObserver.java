package app.license.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.MainActivity;

import app.playback4.SingleEvent;

/**
 * Shows an indefinite snackbar with a Retry action, once per pending event.
 */
public final class SnackbarErrorObserver implements Observer<SingleEvent<Boolean>> {
    public final MainActivity activity;

    public SnackbarErrorObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(SingleEvent<Boolean> t) {
        if (t.isPending()) {
            // Pending is cleared first, so a second delivery of the same event shows nothing.
            t.clearPending();
            View view = activity.findViewById(R.id.content);
            Snackbar.make(view, R.string.error_media_content, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.action_retry, new RetryClickListener(activity))
                    .setActionTextColor(activity.getResources().getColor(R.color.colorAccent, activity.getTheme()))
                    .show();
        }
    }
}
