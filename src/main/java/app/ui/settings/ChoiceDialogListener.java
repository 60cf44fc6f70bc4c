package app.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.widget.Toast;

import com.fenleno.car.mp3carplayer.ui.preferences.LookAndFeelPreferenceFragment;

import images.IntentLauncher;

import org.slf4j.Logger;

/**
 * Handles the list built by ThemePickerPreferenceListener; which is the index of the picked
 * option.
 */
public final class ChoiceDialogListener implements DialogInterface.OnClickListener {
    public final LookAndFeelPreferenceFragment fragment;

    public ChoiceDialogListener(LookAndFeelPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Logger logger = LookAndFeelPreferenceFragment.LOGGER;
        LookAndFeelPreferenceFragment owner = fragment;

        try {
            // Index 0 starts restoreLauncher, and any other index uses launchFallback. A missing
            // activity shows a short toast instead of crashing.
            if (which == 0) {
                owner.restoreLauncher.launch(owner.getString(2132017264));
            } else {
                IntentLauncher.launchFallback(owner.requireContext(), null);
            }
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(owner.requireContext(), 2132017646, Toast.LENGTH_SHORT).show();
        }
    }
}
