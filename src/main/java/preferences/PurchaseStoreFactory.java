/*
 * A Provider that builds a new PurchaseStore on each get from a BillingManager and
 * SharedPreferences, each taken from its own provider at that moment.
 */
package preferences;

import android.content.SharedPreferences;

import app.billing.BillingManager;
import app.license.PurchaseStore;

import javax.inject.Provider;

/**
 * Builds the PurchaseStore over a BillingManager and the app's SharedPreferences.
 */
public final class PurchaseStoreFactory implements Provider {
    public final LicenseModule module;
    public final Provider<BillingManager> billingProvider;
    public final Provider<SharedPreferences> preferencesProvider;

    public PurchaseStoreFactory(LicenseModule module, Provider billingProvider, Provider preferencesProvider) {
        this.module = module;
        this.billingProvider = billingProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        // With BillingManagerFactory as the billing provider, every store gets its own
        // BillingManager.
        return new PurchaseStore(billingProvider.get(), preferencesProvider.get());
    }
}
