package watcher;

import android.text.Editable;
import android.text.TextWatcher;

import mask.Mask;

/**
 * Stand-in for an input-mask library's text watcher (the library is not served): after each edit it
 * replaces the field's text with the mask's formatting of it.
 */
public final class MaskWatcher implements TextWatcher {
    public MaskCallback callback;
    public boolean formatting;
    public boolean selfEdit;
    public Mask mask;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (selfEdit) {
            return;
        }
        formatting = true;
        String formatted = mask.format(s);
        if (!formatted.contentEquals(s)) {
            selfEdit = true;
            s.replace(0, s.length(), formatted);
            selfEdit = false;
        }
        formatting = false;
        if (callback != null) {
            callback.onTextFormatted(this, formatted);
        }
    }
}
