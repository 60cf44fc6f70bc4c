package app.license.listeners;

import android.view.View;

import com.fenleno.car.mp3carplayer.ui.MainActivity;

public final class RetryClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RetryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Runs from the snackbar's Retry action: installs the downloaded update.
        activity.sessionViewModel.updateManager.completeUpdate();
    }
}
