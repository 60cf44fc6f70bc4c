/*
 * Declares a dialog preference whose dialog layout is fixed in getDialogLayoutResource, so a
 * layout given through XML attributes or setDialogLayoutResource is never returned. Every
 * constructor chains into the four-argument one. The string persistence and change-notification
 * methods are re-declared public so code outside Preference subclasses can call them.
 */
package com.fenleno.car.mp3carplayer.ui.preferences.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.DialogPreference;

public class AppDialogPreference extends DialogPreference {
    @Override
    public final int getDialogLayoutResource() {
        return 2131558586;
    }

    public AppDialogPreference(@NonNull final Context context) {
        this(context, null);
    }

    public AppDialogPreference(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        // With no style given, the library's dialogPreferenceStyle attribute supplies the
        // defaults.
        this(context, attrs, androidx.preference.R.attr.dialogPreferenceStyle);
    }

    public AppDialogPreference(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        this(context, attrs, defStyleAttr, defStyleAttr);
    }

    public AppDialogPreference(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Opened to the app picker dialog, which reads and stores the chosen package.
    @Override
    public boolean persistString(String value) {
        return super.persistString(value);
    }

    @Override
    public String getPersistedString(String defaultReturnValue) {
        return super.getPersistedString(defaultReturnValue);
    }

    /**
     * Public here so other code can make the bound row redraw after the stored string changes.
     */
    @Override
    public void notifyChanged() {
        super.notifyChanged();
    }

}
