/*
 * A Provider that builds a new BillingManager from the supplied context each time get is called.
 */
package preferences;

import android.content.Context;

import app.billing.BillingManager;

import javax.inject.Provider;

/**
 * Creates a BillingManager for the context on every call; ComponentBuilder keeps it uncached.
 */
public final class BillingManagerFactory implements Provider {
    public final LicenseModule module;
    public final Provider<Context> contextProvider;

    public BillingManagerFactory(LicenseModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached here, so two calls to get give two separate managers.
        return new BillingManager(contextProvider.get());
    }
}
