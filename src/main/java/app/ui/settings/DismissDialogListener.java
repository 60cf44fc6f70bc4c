package app.ui.settings;

import android.content.DialogInterface;

import com.fenleno.car.mp3carplayer.ui.preferences.LookAndFeelPreferenceFragment;

import org.slf4j.Logger;

/**
 * Button listener that only closes the dialog it belongs to.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Logger logger = LookAndFeelPreferenceFragment.LOGGER;
        dialog.dismiss();
    }
}
