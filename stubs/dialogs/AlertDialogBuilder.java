package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The first commit's name for the appcompat AlertDialog.Builder. */
public class AlertDialogBuilder extends AlertDialog.Builder {
    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
