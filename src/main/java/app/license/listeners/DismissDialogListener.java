/*
 * A dialog button handler that only dismisses its own dialog, whichever button was pressed.
 */
package app.license.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
