package androidx.preference;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Adapter under the first commit's R8 name of preference 1.2.1's PreferenceDialogFragmentCompat:
 * hands the members the code calls by their short names on to the real ones.
 */
public abstract class a_2 extends PreferenceDialogFragmentCompat {

    public DialogPreference x0() {
        return getPreference();
    }

    public Context m0() {
        return requireContext();
    }

    public Context F() {
        return getContext();
    }

    public Dialog u0() {
        return super.onCreateDialog(null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return u0();
    }

    public abstract void z0(boolean positiveResult);

    @Override
    public void onDialogClosed(boolean positiveResult) {
        z0(positiveResult);
    }
}
