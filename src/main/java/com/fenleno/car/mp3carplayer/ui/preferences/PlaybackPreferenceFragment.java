/*
 * Builds the playback settings screen and watches one key while the screen is resumed. When that
 * key changes, it reads a boolean from the default preferences of the player settings' context. It
 * then tells the bound player service's broadcaster to start or stop broadcasting for the current
 * audio session. If the service is not bound, the change is not forwarded at that moment.
 */
package com.fenleno.car.mp3carplayer.ui.preferences;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import strings.StringDecoder;
import app.player2.PlayerServiceController;
import app.player2.PlayerSettings;
import prefs.AppPreferences;
import app.ui.settings.ToolbarFragment;
import app.crypto.StringTable;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.framework.service.PlayerService;

import java.util.Objects;

/**
 * Allows to customise playback preferences.
 */
public class PlaybackPreferenceFragment extends ToolbarFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    public SharedPreferences sharedPreferences;
    public PlayerServiceController serviceController;
    public PlayerSettings playerSettings;

    @Override
    public final int getTitleResId() {
        return R.string.settings_playback;
    }

    @Override
    public final void onResume() {
        super.onResume();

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
        loadPreferences(R.xml.pref_playback, rootKey);
        sharedPreferences = AppPreferences.sharedPreferences();
        // The service controller and player settings both come from the same application
        // component. The change callback reads them without null checks, so this setup must have
        // run first.
        serviceController = ((PlayerApplication) requireActivity().getApplication()).appComponent.playerServiceController();
        playerSettings = ((PlayerApplication) requireActivity().getApplication()).appComponent.playerSettings();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (Objects.equals(key, StringDecoder.decode(-91491393284782L, StringTable.strings))) {
            // The value is read from the default preferences of the settings' context, not from
            // the listener's argument, and defaults to false when absent.
            boolean value = PreferenceManager.getDefaultSharedPreferences(playerSettings.context).getBoolean(StringDecoder.decode(-72756745939630L, StringTable.strings), false);
            // The binder is null while the service is not connected, and then nothing is started
            // or stopped.
            PlayerService.LocalBinder localBinder = serviceController.connector.binder;
            if (localBinder != null) {
                PlayerService service = localBinder.getService();
                if (value) {
                    // Start and stop both take the session id current at the moment of the change.
                    service.broadcaster.startBroadcast(service.playbackController.getAudioSessionId());
                } else {
                    service.broadcaster.stopBroadcast(service.playbackController.getAudioSessionId());
                }
            }
        }
    }
}
