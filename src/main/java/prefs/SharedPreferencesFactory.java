/*
 * A Provider that returns the default SharedPreferences of the supplied context, the same file
 * that AppPreferences reads.
 */
package prefs;

import android.content.Context;

import androidx.preference.PreferenceManager;

import javax.inject.Provider;

import preferences.LicenseModule;

/** The app's default SharedPreferences, where the licence and the purchase are stored. */
public final class SharedPreferencesFactory implements Provider {
    public final LicenseModule module;
    public final Provider<Context> contextProvider;

    public SharedPreferencesFactory(LicenseModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // The file is looked up on every get rather than kept here, so each call follows the
        // context its provider gives.
        return PreferenceManager.getDefaultSharedPreferences(contextProvider.get());
    }
}
