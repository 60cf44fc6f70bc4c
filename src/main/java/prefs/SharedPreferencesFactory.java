package prefs;

import android.content.Context;

import androidx.preference.PreferenceManager;

import javax.inject.Provider;

import preferences.PreferencesModule;

/** The app's default SharedPreferences, where the licence and the purchase are stored. */
public final class SharedPreferencesFactory implements Provider {
    public final PreferencesModule module;
    public final Provider<Context> contextProvider;

    public SharedPreferencesFactory(PreferencesModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return PreferenceManager.getDefaultSharedPreferences(contextProvider.get());
    }
}
