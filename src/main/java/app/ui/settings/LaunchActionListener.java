/*
 * On any button of its dialog, starts the fragment's backupLauncher with null input. If no
 * activity can handle it, the exception goes to CrashReporter and a long toast is shown instead of
 * a crash.
 */
package app.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.widget.Toast;

import com.fenleno.car.mp3carplayer.ui.preferences.LookAndFeelPreferenceFragment;

import app.crash.CrashReporter;

public final class LaunchActionListener implements DialogInterface.OnClickListener {
    public final LookAndFeelPreferenceFragment fragment;

    public LaunchActionListener(LookAndFeelPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LookAndFeelPreferenceFragment owner = fragment;

        try {
            // which is ignored, so every button wired to this listener launches.
            owner.backupLauncher.launch(null);
        } catch (ActivityNotFoundException exception) {
            CrashReporter.getInstance().report(exception);
            Toast.makeText(owner.requireContext(), 2132017661, Toast.LENGTH_LONG).show();
        }
    }
}
