package preferences;

import app.licensing.PaymentApiHolder;

import javax.inject.Provider;

import payment.PaymentApi;

/** Holds the licence server's API for the LicenseManager. */
public final class StoreSyncFactory implements Provider {
    public final PreferencesModule module;
    public final Provider<PaymentApi> apiProvider;

    public StoreSyncFactory(PreferencesModule module, Provider apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public Object get() {
        return new PaymentApiHolder(apiProvider.get());
    }
}
