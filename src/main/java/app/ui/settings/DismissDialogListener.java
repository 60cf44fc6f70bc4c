/*
 * Dismisses the dialog on any button press, ignoring which button was used.
 */
package app.ui.settings;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
