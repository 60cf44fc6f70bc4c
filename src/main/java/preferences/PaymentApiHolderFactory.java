/*
 * A Provider that wraps the PaymentApi from its provider in a new PaymentApiHolder on each get.
 */
package preferences;

import app.licensing.PaymentApiHolder;

import javax.inject.Provider;

import payment.PaymentApi;

/** Holds the licence server's API for the LicenseManager. */
public final class PaymentApiHolderFactory implements Provider {
    public final LicenseModule module;
    public final Provider<PaymentApi> apiProvider;

    public PaymentApiHolderFactory(LicenseModule module, Provider apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public Object get() {
        // The API provider is asked anew each time.
        return new PaymentApiHolder(apiProvider.get());
    }
}
