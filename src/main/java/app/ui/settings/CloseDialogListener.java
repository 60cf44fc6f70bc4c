package app.ui.settings;

import android.content.DialogInterface;

import com.fenleno.car.mp3carplayer.ui.preferences.LookAndFeelPreferenceFragment;

import org.slf4j.Logger;

/**
 * Closes the dialog whose button was pressed and does nothing else.
 */
public final class CloseDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Logger logger = LookAndFeelPreferenceFragment.LOGGER;
        dialog.dismiss();
    }
}
