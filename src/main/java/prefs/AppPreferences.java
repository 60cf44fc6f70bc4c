/*
 * Gives static access to the default SharedPreferences through the application held by
 * ContextHolder, which must be set before the first call.
 */
package prefs;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.context.ContextHolder;

/**
 * The app's default shared preferences, the file the settings screens write.
 */
public final class AppPreferences {
    private AppPreferences() {
    }

    public static SharedPreferences sharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(ContextHolder.application);
    }
}
