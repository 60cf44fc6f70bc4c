/*
 * Dialog button handler that dismisses the dialog and does nothing else, whichever button was
 * pressed.
 */
package callbacks;

import android.content.DialogInterface;

/** The cancel button of a confirm dialog: only closes it. */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
