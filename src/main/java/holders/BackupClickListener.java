/*
 * Shows a confirmation dialog when the backup preference is tapped, and stores it in the
 * fragment's dialog field so the fragment holds the open dialog. Both buttons get their own
 * listener objects built here, and the positive one is tied to the same fragment.
 */
package holders;

import androidx.preference.Preference;

import app.ui.settings.DismissDialogListener;
import app.ui.settings.LaunchActionListener;

import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.preferences.LookAndFeelPreferenceFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Click on the look-and-feel screen's backup row: asks before the settings are backed up; OK
 * starts the backup launcher (LaunchActionListener), cancel only closes the dialog.
 */
public final class BackupClickListener implements Preference.OnPreferenceClickListener {
    public final LookAndFeelPreferenceFragment fragment;

    public BackupClickListener(LookAndFeelPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.dialog = new MaterialAlertDialogBuilder(fragment.requireContext())
                .setTitle(R.string.settings_backup)
                .setPositiveButton(android.R.string.ok, new LaunchActionListener(fragment))
                .setNegativeButton(android.R.string.cancel, new DismissDialogListener())
                .show();
        // Returning true marks the click as handled, so the preference does no default action of
        // its own.
        return true;
    }
}
