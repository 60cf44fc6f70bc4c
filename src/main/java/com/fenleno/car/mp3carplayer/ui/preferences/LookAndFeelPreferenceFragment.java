/*
 * Builds the look-and-feel settings screen. During setup it attaches change and click handlers to
 * four rows found by decoded keys, and registers three activity-result launchers for backup,
 * restore and opening an image document, each paired with its own callback. While the screen is
 * resumed, it listens for shared-preference changes and recreates the activity when any of four
 * watched keys changes, so the new appearance takes effect. Any dialog stored in the dialog field
 * is dismissed in onStop if it is still showing.
 */
package com.fenleno.car.mp3carplayer.ui.preferences;

import android.content.SharedPreferences;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import backup.BackupCallback;
import strings.StringDecoder;
import events.NoOpUriCallback;
import export.BackupContract;
import holders.BackupClickListener;
import pickers.OpenImageDocumentContract;
import prefs.AppPreferences;
import restore.PickImageContract;
import app.ui.settings.PreferenceChangeHandler;
import app.ui.settings.ThemePickerPreferenceListener;
import app.ui.settings.ToolbarFragment;
import app.ui.util.ImagePickCallback;
import app.crypto.StringTable;
import theme.ThemeChangeListener;

import com.fenleno.car.mp3carplayer.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Allows to customise look and feel preferences.
 */
public class LookAndFeelPreferenceFragment extends ToolbarFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final Logger LOGGER = LoggerFactory.getLogger(LookAndFeelPreferenceFragment.class);
    public SharedPreferences sharedPreferences;
    /**
     * onStop dismisses this dialog when it is still showing, so it does not outlive the visible
     * screen.
     */
    public AlertDialog dialog;
    /**
     * Backup launcher.
     */
    public ActivityResultLauncher backupLauncher;
    /**
     * Restore launcher.
     */
    public ActivityResultLauncher restoreLauncher;
    /**
     * Open document launcher.
     */
    public ActivityResultLauncher openDocumentLauncher;

    @Override
    public final int getTitleResId() {
        return R.string.settings_look_feel;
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
    public final void onStop() {
        super.onStop();

        // The null check allows for no dialog ever having been assigned.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onConfigurePreferences(final String rootKey) {
        loadPreferences(R.xml.pref_look_and_feel, rootKey);
        // This must be set here, because onResume registers the change listener only when the
        // field is not null.
        sharedPreferences = AppPreferences.sharedPreferences();
        // Any of these four lookups can return null when the key is missing from the XML, and each
        // later use is guarded for that.
        final Preference themePreference = findPreference(StringDecoder.decode(-90344637016750L, StringTable.strings));
        final Preference playerHolderPreference = findPreference(StringDecoder.decode(-90464896101038L, StringTable.strings));
        final Preference themePickerPreference = findPreference(StringDecoder.decode(-90542205512366L, StringTable.strings));
        final Preference changeHandlerPreference = findPreference(StringDecoder.decode(-90610924989102L, StringTable.strings));

        if (themePreference != null) {
            themePreference.setOnPreferenceChangeListener(new ThemeChangeListener(this));
        }

        BackupCallback backupCallback = new BackupCallback(this);
        // The backup contract gets the theme row as well as the fragment, and the theme row may be
        // null at this point.
        BackupContract backupContract = new BackupContract(this, themePreference);
        // registerForActivityResult has to be called before the fragment is started, which is why
        // all three launchers are created during setup and not on click.
        backupLauncher = registerForActivityResult(backupContract, backupCallback);

        ImagePickCallback restoreCallback = new ImagePickCallback(this);
        PickImageContract restoreContract = new PickImageContract(this);
        restoreLauncher = registerForActivityResult(restoreContract, restoreCallback);

        // Restore and open-document each get a separate ImagePickCallback instance, even though
        // the two callbacks have the same type.
        ImagePickCallback pickVisualMediaCallback = new ImagePickCallback(this);
        OpenImageDocumentContract pickVisualMediaListener = new OpenImageDocumentContract(this);
        openDocumentLauncher = registerForActivityResult(pickVisualMediaListener, pickVisualMediaCallback);

        if (playerHolderPreference != null) {
            playerHolderPreference.setOnPreferenceClickListener(new BackupClickListener(this));
        }

        if (themePickerPreference != null) {
            themePickerPreference.setOnPreferenceClickListener(new ThemePickerPreferenceListener(this));
        }

        if (changeHandlerPreference != null) {
            changeHandlerPreference.setOnPreferenceChangeListener(new PreferenceChangeHandler(this));
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Android can pass a null key, for example when preferences are cleared, so the null check
        // avoids calling equals on it.
        if (key != null) {
            if (key.equals(StringDecoder.decode(-90692529367726L, StringTable.strings)) ||
                    key.equals(StringDecoder.decode(-90774133746350L, StringTable.strings)) ||
                    key.equals(StringDecoder.decode(-90860033092270L, StringTable.strings)) ||
                    key.equals(StringDecoder.decode(-90937342503598L, StringTable.strings))) {
                // Recreating the activity rebuilds its views, which applies the changed setting;
                // the same check runs again for each later change.
                requireActivity().recreate();
            }
        }
    }
}
