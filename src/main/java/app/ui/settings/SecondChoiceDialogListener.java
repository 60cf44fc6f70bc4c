/*
 * Handles a tap on an item of a list dialog for LookAndFeelPreferenceFragment. It either starts
 * the fragment's openDocumentLauncher with a string resource as input, or calls
 * ScreenImages.resetBackgroundFromFileList with the fragment's context.
 */
package app.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.widget.Toast;

import com.fenleno.car.mp3carplayer.ui.preferences.LookAndFeelPreferenceFragment;

import images.ScreenImages;

public final class SecondChoiceDialogListener implements DialogInterface.OnClickListener {
    public final LookAndFeelPreferenceFragment fragment;

    public SecondChoiceDialogListener(LookAndFeelPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LookAndFeelPreferenceFragment owner = fragment;

        try {
            // Index 0 starts openDocumentLauncher, and any other index uses resetBackgroundFromFileList.
            // A missing activity shows a short toast instead of crashing.
            if (which == 0) {
                // which is the tapped item's index, and only 0 launches, so every other item goes
                // to the reset branch.
                owner.openDocumentLauncher.launch(owner.getString(2132017258));
            } else {
                ScreenImages.resetBackgroundFromFileList(owner.requireContext(), null);
            }
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(owner.requireContext(), 2132017646, Toast.LENGTH_SHORT).show();
        }
    }
}
