/*
 * Builds the main settings screen. The version row gets a decoded summary and, when it is a
 * MultiClickPreference, both a single-tap listener and a multi-tap listener. The purchase row is
 * shown only when the purchase store has no stored purchase. Link, licence and log-export rows
 * each get their own click listener, and any row missing from the XML is skipped. openUrl opens a
 * given address with an intent and shows a toast when no app can handle it or when the launch is
 * refused. A change to one watched key recreates the activity.
 */
package com.fenleno.car.mp3carplayer.ui.preferences;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.preference.Preference;

import strings.StringDecoder;
import dagger.internal.DoubleCheck;
import app.license.PurchaseStore;
import app.ui.settings.ExportLogsClickListener;
import app.ui.settings.OpenSecondLinkPreferenceListener;
import app.license.listeners.ActionClickListener;
import prefs.AppPreferences;
import settings.VersionTapListener;
import app.ui.settings.OpenFirstLinkPreferenceListener;
import app.ui.settings.OpenLicensesPreferenceListener;
import settings.OpenLinkPreferenceListener;
import app.ui.settings.ToolbarFragment;
import app.crypto.StringTable;
import app.player.internal.SongNotifier;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.preferences.view.MultiClickPreference;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Application settings fragment.
 */
public class SettingsFragment extends ToolbarFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final Logger LOGGER = LoggerFactory.getLogger(SettingsFragment.class);
    /**
     * Shared preferences.
     */
    public SharedPreferences sharedPreferences;

    /**
     * Taps on the version row, counted by its single-tap listener.
     */
    public int e;

    @Override
    public final int getTitleResId() {
        return R.string.settings_title;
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
        loadPreferences(R.xml.settings, rootKey);
        // This must be set here for onResume to register the change listener.
        sharedPreferences = AppPreferences.sharedPreferences();
        PlayerApplication playerApplication = (PlayerApplication) requireActivity().getApplication();
        // The lazy wrapper is resolved at once, so the purchase store is created during setup.
        PurchaseStore purchaseStore = (PurchaseStore) DoubleCheck.lazy(playerApplication.appComponent.purchaseStoreProvider).get();
        Preference summaryPreference = findPreference(StringDecoder.decode(-91603062434478L, StringTable.strings));

        if (summaryPreference != null) {
            summaryPreference.setSummary(StringDecoder.decode(-91637422172846L, StringTable.strings));

            // The summary is set even when the row is a plain Preference, but the tap listeners
            // are attached only to the MultiClickPreference type.
            if (summaryPreference instanceof MultiClickPreference) {
                MultiClickPreference multiClickPreference = (MultiClickPreference) summaryPreference;
                // Two listeners are attached, one for multi-tap and one for single tap, and both
                // hold this fragment.
                multiClickPreference.multiClickListener = new ActionClickListener(1, this);
                multiClickPreference.clickListener = new VersionTapListener(this);
            }
        }

        final Preference purchasePreference = findPreference(StringDecoder.decode(-91736206420654L, StringTable.strings));

        if (purchasePreference != null) {
            // Visible only when readPurchase returns null; any stored purchase hides the row.
            purchasePreference.setVisible(purchaseStore.readPurchase() == null);
            purchasePreference.setOnPreferenceClickListener(new SongNotifier(this));
        }

        // Each of these five lookups may return null, and every listener below is attached only
        // when its row exists.
        final Preference firstLinkPreference = findPreference(StringDecoder.decode(-91817810799278L, StringTable.strings));
        final Preference secondLinkPreference = findPreference(StringDecoder.decode(-91865055439534L, StringTable.strings));
        final Preference linkPreference = findPreference(StringDecoder.decode(-91925184981678L, StringTable.strings));
        final Preference crashLogPreference = findPreference(StringDecoder.decode(-91989609491118L, StringTable.strings));
        final Preference licensesPreference = findPreference(StringDecoder.decode(-92049739033262L, StringTable.strings));

        if (firstLinkPreference != null) {
            firstLinkPreference.setOnPreferenceClickListener(new OpenFirstLinkPreferenceListener(this));
        }

        if (linkPreference != null) {
            linkPreference.setOnPreferenceClickListener(new OpenLinkPreferenceListener(this));
        }

        if (secondLinkPreference != null) {
            secondLinkPreference.setOnPreferenceClickListener(new OpenSecondLinkPreferenceListener(this));
        }

        if (licensesPreference != null) {
            licensesPreference.setOnPreferenceClickListener(new OpenLicensesPreferenceListener(this));
        }

        if (crashLogPreference != null){
            crashLogPreference.setOnPreferenceClickListener(new ExportLogsClickListener(this));
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Objects.equals handles a null key, and the activity is recreated only for this single
        // key.
        if (Objects.equals(key, StringDecoder.decode(-93372588960430L, StringTable.strings))) {
            requireActivity().recreate();
        }
    }

    /**
     * Opens the given uri with an intent.
     *
     * @param url uri to open.
     */
    public final void openUrl(final String url) {
        try {
            // The intent action is decoded from the string table.
            Intent activity = new Intent(StringDecoder.decode(-93256624843438L, StringTable.strings));
            // FLAG_ACTIVITY_NEW_TASK starts the target activity in its own task.
            activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.setData(Uri.parse(url));
            startActivity(activity);
        } catch (ActivityNotFoundException exception) {
            // This toast is shown when no installed app can handle the intent.
            Toast.makeText(requireContext(), R.string.toast_no_connected_app, Toast.LENGTH_SHORT).show();
        } catch (SecurityException exception) {
            // A SecurityException from the launch shows a separate toast; any other exception is
            // not caught here and propagates.
            Toast.makeText(requireContext(), R.string.toast_unable_open_url, Toast.LENGTH_SHORT).show();
        }
    }
}
