/*
 * Reacts to license state changes on the license screen. It first checks app validity and exits
 * the process on failure, then hides the progress bar and routes by state ordinal. Ordinals 0 and
 * 3 open MainActivity and finish this screen. Ordinals 1, 2, 4, 5 and 6 show long toasts, and any
 * other ordinal does nothing. Here ordinal 5 is only a toast, whereas the key-entry observer opens
 * a refresh dialog for it.
 */
package app.license.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.LicenseActivity;
import com.fenleno.car.mp3carplayer.ui.MainActivity;

import utils.AppUtils;
import app.playback4.LicenseViewModel;

public final class LicenseStatusObserver implements Observer<LicenseViewModel.LicenseState> {
    public final LicenseActivity activity;
    public final ProgressBar progressBar;

    public LicenseStatusObserver(LicenseActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public final void onChanged(LicenseViewModel.LicenseState status) {
        if (!AppUtils.isValid(activity.getApplication())) {
            System.exit(1);
        }
        // Hidden before the switch, so the bar disappears for every delivered state, including
        // ordinals with no case.
        progressBar.setVisibility(View.GONE);
        // Cases depend on LicenseState's declaration order, so reordering the enum shifts which
        // branch each state takes.
        switch (status.ordinal()) {
            case 0:
            case 3:
                activity.startActivity(new Intent(activity, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                activity.finish();
                break;

            case 1:
                Toast.makeText(activity, R.string.license_duplicate_error, Toast.LENGTH_LONG).show();
                break;

            case 2:
                Toast.makeText(activity, R.string.error_unknown, Toast.LENGTH_LONG).show();
                break;

            case 4:
                Toast.makeText(activity, R.string.error_internal, Toast.LENGTH_LONG).show();
                break;

            case 5:
                Toast.makeText(activity, 2132017656, Toast.LENGTH_LONG).show();
                break;

            case 6:
                Toast.makeText(activity, 2132017654, Toast.LENGTH_LONG).show();
                break;

            default:
                break;
        }
    }
}
