/*
 * Shows the playlist settings screen by loading its XML preference hierarchy under the playlist
 * settings title; it keeps no state and reacts to no changes.
 */
package com.fenleno.car.mp3carplayer.ui.preferences;

import app.ui.settings.ToolbarFragment;

import com.fenleno.car.mp3carplayer.R;

/**
 * Allows to customise playlist preferences.
 */
public class PlaylistPreferenceFragment extends ToolbarFragment {
    @Override
    public final int getTitleResId() {
        return R.string.settings_playlists;
    }

    @Override
    public final void onConfigurePreferences(String rootKey) {
        loadPreferences(R.xml.pref_playlist, rootKey);
    }
}
