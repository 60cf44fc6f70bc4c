/*
 * Shows the Last.fm settings screen and asks the playback controller to refresh its stale cache
 * whenever one of three watched keys changes. onConfigurePreferences fills both fields, and the
 * other methods depend on them. The change listener is registered in onResume and removed in
 * onPause, so it only fires while the screen is in the foreground.
 */
package com.fenleno.car.mp3carplayer.ui.preferences;

import android.content.SharedPreferences;

import strings.StringDecoder;
import app.player.PlaybackController;
import prefs.AppPreferences;
import app.ui.settings.ToolbarFragment;
import app.crypto.StringTable;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.R;

/**
 * Allows to customise lastfm preferences.
 */
public class LastFmFragment extends ToolbarFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    public SharedPreferences sharedPreferences;
    public PlaybackController playbackController;

    @Override
    public final int getTitleResId() {
        return R.string.settings_preferences_lastfm;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // When setup has not filled this field, registration is skipped and no change is seen
        // until a later resume.
        if (sharedPreferences != null) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public final void onConfigurePreferences(String rootKey) {
        loadPreferences(R.xml.pref_last_fm, rootKey);
        sharedPreferences = AppPreferences.sharedPreferences();
        PlayerApplication application = (PlayerApplication) requireActivity().getApplication();
        // The controller is fetched once here, and the change callback uses it without a null
        // check.
        playbackController = application.appComponent.playbackControllerProvider.get();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Putting the decoded constant first means a null key fails the match instead of throwing.
        if (StringDecoder.decode(-90104118848174L, StringTable.strings).equals(key) ||
                StringDecoder.decode(-90181428259502L, StringTable.strings).equals(key) ||
                StringDecoder.decode(-90263032638126L, StringTable.strings).equals(key)) {
            playbackController.refreshStaleCache();
        }
    }
}
