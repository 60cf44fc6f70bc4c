/*
 * On a click of its preference, asks SettingsFragment to open a decoded URL, and returns true so
 * the click counts as handled.
 */
package app.ui.settings;

import strings.StringDecoder;

import androidx.preference.Preference;

import com.fenleno.car.mp3carplayer.ui.preferences.SettingsFragment;

import app.crypto.StringTable;

public final class OpenFirstLinkPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public OpenFirstLinkPreferenceListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        // The URL string is decoded again on each click.
        this.fragment.openUrl(StringDecoder.decode(-93969589414574L, StringTable.entries));
        return true;
    }
}
