/*
 * On a click of its preference, asks SettingsFragment to open a decoded URL, and returns true so
 * the click is handled.
 */
package app.ui.settings;

import strings.StringDecoder;

import androidx.preference.Preference;

import com.fenleno.car.mp3carplayer.ui.preferences.SettingsFragment;

import app.crypto.StringTable;

public final class OpenSecondLinkPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public OpenSecondLinkPreferenceListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        // This string is a different table entry from OpenFirstLinkPreferenceListener's.
        this.fragment.openUrl(StringDecoder.decode(-93625992030894L, StringTable.entries));
        return true;
    }
}
