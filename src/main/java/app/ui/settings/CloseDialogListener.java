/*
 * Dismisses the dialog on any button, whatever the index. PreferenceChangeHandler uses it for its
 * positive button.
 */
package app.ui.settings;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
