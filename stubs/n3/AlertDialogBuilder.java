package n3;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Adapter under the first commit's name of material's MaterialAlertDialogBuilder: the setters the
 * code calls by their short names hand on to the real ones.
 */
public class AlertDialogBuilder extends MaterialAlertDialogBuilder {

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialogBuilder l(CharSequence title) {
        setTitle(title);
        return this;
    }

    public AlertDialogBuilder j(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    public AlertDialogBuilder i(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
        return this;
    }

    public AlertDialogBuilder m(View view) {
        setView(view);
        return this;
    }
}
