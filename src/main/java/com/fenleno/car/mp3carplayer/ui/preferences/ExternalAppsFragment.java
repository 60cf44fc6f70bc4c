/*
 * Builds the external-apps settings screen by loading its XML preference hierarchy and then
 * attaching a summary provider to five app-choice rows found by decoded keys. When the framework
 * asks to show a dialog for one of those rows, the fragment opens an app picker instead of the
 * default dialog. The picker receives the row's key in its arguments and has this fragment as its
 * target, so its choice can be tied back to that row. Every other preference type is passed to the
 * superclass dialog handling.
 */
package com.fenleno.car.mp3carplayer.ui.preferences;

import android.os.Bundle;

import androidx.preference.Preference;

import app.media2.ExternalAppPreferenceHandler;
import strings.StringDecoder;
import app.ui.settings.AppPickerDialogFragment;
import app.ui.settings.ToolbarFragment;
import app.crypto.StringTable;

import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.preferences.view.AppDialogPreference;

/**
 * Allows to customise external app preferences.
 */
public class ExternalAppsFragment extends ToolbarFragment {
    @Override
    public final int getTitleResId() {
        return R.string.settings_preferences_ext_apps;
    }

    @Override
    public final void onConfigurePreferences(String rootKey) {
        loadPreferences(R.xml.pref_ext_apps, rootKey);
        // Each key is bound on its own, so a key missing from the loaded XML is skipped without
        // affecting the others.
        bindAppPreference(StringDecoder.decode(-89846420810414L, StringTable.strings));
        bindAppPreference(StringDecoder.decode(-89897960417966L, StringTable.strings));
        bindAppPreference(StringDecoder.decode(-89949500025518L, StringTable.strings));
        bindAppPreference(StringDecoder.decode(-90001039633070L, StringTable.strings));
        bindAppPreference(StringDecoder.decode(-90052579240622L, StringTable.strings));
    }

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        // This stays null for anything that is not an AppDialogPreference, which sends the call to
        // the default handling below.
        AppPickerDialogFragment dialogFragment = null;
        if (preference instanceof AppDialogPreference) {
            String key = preference.getKey();
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-89747636562606L, StringTable.strings), key);
            dialogFragment = new AppPickerDialogFragment();
            dialogFragment.setArguments(bundle);
        }
        if (dialogFragment != null) {
            // Request code 0 with this fragment as target lets the picker hand its result back
            // here.
            dialogFragment.setTargetFragment(this, 0);
            dialogFragment.show(getParentFragmentManager(), StringDecoder.decode(-89769111399086L, StringTable.strings));
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    public final void bindAppPreference(final String key) {
        // findPreference returns null when the key is not in the loaded hierarchy.
        AppDialogPreference appDialogPreference = findPreference(key);
        if (appDialogPreference != null) {
            appDialogPreference.setSummaryProvider(new ExternalAppPreferenceHandler(this));
        }
    }
}
