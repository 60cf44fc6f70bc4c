/*
 * Builds the library optimization settings screen from the app component's player settings, config
 * store and disk scanner. The album-cover row is enabled only while the settings do not report an
 * optimized state. Any shared-preference change re-applies that rule to a dependent row. When one
 * watched key changes and optimization is now on, a background task starts after a short toast.
 */
package com.fenleno.car.mp3carplayer.ui.preferences;

import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.preference.Preference;

import config.ConfigStore;
import app.covers.AlbumCoverHandler;
import app.covers.TrackCoverHandler;
import strings.StringDecoder;
import app.di.PlayerComponent;
import dagger.internal.DoubleCheck;
import app.player2.DiskScanner;
import app.player2.PlayerSettings;
import prefs.AppPreferences;
import app.ui.settings.ToolbarFragment;
import app.crypto.StringTable;
import app.player.internal.DispatchTask;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.R;

import java.util.Objects;

/**
 * Allows to customise optimization preferences.
 */
public class OptimizationPreferenceFragment extends ToolbarFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    public PlayerSettings optimizationSettings;
    public SharedPreferences sharedPreferences;
    public ConfigStore configStore;
    public DiskScanner diskScanner;

    @Override
    public final int getTitleResId() {
        return R.string.settings_library;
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
        // The component is read first because the four dependencies below come from it.
        PlayerComponent appComponent = ((PlayerApplication) requireActivity().getApplication()).appComponent;
        loadPreferences(R.xml.pref_optimization, rootKey);
        sharedPreferences = AppPreferences.sharedPreferences();
        optimizationSettings = appComponent.playerSettings();
        configStore = appComponent.configStoreProvider.get();
        // DoubleCheck.lazy wraps the provider, and calling get() right away resolves the scanner
        // during setup.
        diskScanner = (DiskScanner) DoubleCheck.lazy(appComponent.diskScannerProvider).get();

        final Preference albumCoverPreference = findPreference(StringDecoder.decode(-91186450606766L, StringTable.strings));

        if (albumCoverPreference != null) {
            // Optimized gives false here, so the row is disabled; not optimized enables it. The
            // change callback keeps this rule current.
            albumCoverPreference.setEnabled(!optimizationSettings.isOptimized());
            albumCoverPreference.setOnPreferenceClickListener(new AlbumCoverHandler(this));
        }

        final Preference trackCoverPreference = findPreference(StringDecoder.decode(-91263760018094L, StringTable.strings));

        if (trackCoverPreference != null) {
            trackCoverPreference.setOnPreferenceClickListener(new TrackCoverHandler(this));
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // This runs for every changed key, so the row's enabled state stays in step with the
        // settings regardless of which value changed.
        final Preference dependentPreference = findPreference(StringDecoder.decode(-91345364396718L, StringTable.strings));

        if (dependentPreference != null) {
            dependentPreference.setEnabled(!optimizationSettings.isOptimized());
        }

        // Objects.equals tolerates a null key. Optimization runs only when this key changed and
        // the settings now report optimized, so turning the option off starts nothing.
        if (Objects.equals(key, StringDecoder.decode(-91422673808046L, StringTable.strings)) && optimizationSettings.isOptimized()) {
            runOptimization();
        }
    }

    /**
     * Run optimization in background.
     */
    public final void runOptimization() {
        Toast.makeText(requireContext(), R.string.opt_start, Toast.LENGTH_SHORT).show();
        // A new thread is started on every call, so repeated triggers run in parallel.
        new Thread(new DispatchTask(1, this)).start();
    }
}
