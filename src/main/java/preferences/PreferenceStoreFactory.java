package preferences;

import android.content.Context;

import app.billing.BillingManager;

import javax.inject.Provider;

/**
 * Creates a BillingManager for the context on every call; ComponentBuilder keeps it uncached.
 */
public final class PreferenceStoreFactory implements Provider {
    public final PreferencesModule module;
    public final Provider<Context> contextProvider;

    public PreferenceStoreFactory(PreferencesModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new BillingManager(contextProvider.get());
    }
}
