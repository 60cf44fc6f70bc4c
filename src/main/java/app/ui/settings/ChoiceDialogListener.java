/*
 * Handles a tap on an item of a list dialog for LookAndFeelPreferenceFragment.
 * ThemePickerPreferenceListener creates it with two items, so which is 0 or 1.
 */
package app.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.widget.Toast;

import com.fenleno.car.mp3carplayer.ui.preferences.LookAndFeelPreferenceFragment;

import images.ScreenImages;

public final class ChoiceDialogListener implements DialogInterface.OnClickListener {
    public final LookAndFeelPreferenceFragment fragment;

    public ChoiceDialogListener(LookAndFeelPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LookAndFeelPreferenceFragment owner = fragment;

        try {
            // Index 0 starts restoreLauncher, and any other index uses resetBackground. A missing
            // activity shows a short toast instead of crashing.
            if (which == 0) {
                // The launcher's input is one of the owner fragment's string resources.
                owner.restoreLauncher.launch(owner.getString(2132017264));
            } else {
                // Passes the fragment's context and null. The owner must still be attached, or
                // requireContext throws.
                ScreenImages.resetBackground(owner.requireContext(), null);
            }
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(owner.requireContext(), 2132017646, Toast.LENGTH_SHORT).show();
        }
    }
}
