/*
 * Reacts to license state changes on the key-entry screen. If AppUtils.isValid fails, the process
 * exits before any state is handled. Ordinals 0 and 3 start MainActivity and finish this screen.
 * Ordinal 5 opens a refresh dialog whose positive button runs LicenseRetryListener. Ordinals 1, 2,
 * 4 and 6 to 9 show a long toast, and any other ordinal does nothing.
 */
package app.license.listeners;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.LicenseKeyActivity;
import com.fenleno.car.mp3carplayer.ui.MainActivity;

import utils.AppUtils;
import androidx.appcompat.app.AlertDialog;
import app.playback4.LicenseViewModel;

public final class LicenseKeyStatusObserver implements Observer<LicenseViewModel.LicenseState> {
    public final LicenseKeyActivity activity;

    public LicenseKeyStatusObserver(LicenseKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(LicenseViewModel.LicenseState status) {
        // System.exit(1) ends the process, so the switch below is never reached when the check
        // fails.
        if (!AppUtils.isValid(activity.getApplication())) {
            System.exit(1);
        }
        // Cases follow LicenseState's declaration order, so reordering that enum changes which
        // branch each state takes.
        switch (status.ordinal()) {
            case 0:
            case 3:
                activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                // finish() removes the key-entry screen, so Back from MainActivity does not return
                // to it.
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

            case 5: {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.license_refresh_title);
                builder.setMessage(R.string.license_refresh_message);
                // The shown dialog is stored in activity.dialog, which leaves the activity holding
                // the open dialog; "not now" only dismisses it.
                activity.dialog = builder
                        .setNegativeButton(R.string.license_not_now, new DismissDialogListener())
                        .setPositiveButton(R.string.license_refresh_action,  new LicenseRetryListener(activity))
                        .show();
                break;
            }

            case 6:
                // The int overload of Toast.makeText takes a string resource id, so these raw ints
                // are used as resource ids.
                Toast.makeText(activity, 2132017655, Toast.LENGTH_LONG).show();
                break;

            case 7:
                Toast.makeText(activity, 2132017652, Toast.LENGTH_LONG).show();
                break;

            case 8:
                Toast.makeText(activity, 2132017653, Toast.LENGTH_LONG).show();
                break;

            case 9:
                Toast.makeText(activity, 2132017658, Toast.LENGTH_LONG).show();
                break;

            default:
                break;
        }
    }
}
