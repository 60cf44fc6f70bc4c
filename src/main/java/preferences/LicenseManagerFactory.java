/*
 * A Provider that joins five other providers into one LicenseManager. Each get asks them for a
 * value in the order context, certificate, device id, preferences and API holder, and passes the
 * results to the constructor.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import app.keys.CertificateProvider;
import app.keys.DeviceIdProvider;
import app.license.LicenseManager;
import app.licensing.PaymentApiHolder;

import javax.inject.Provider;

/** Builds the LicenseManager from the certificate, the device id, the preferences and the API. */
public final class LicenseManagerFactory implements Provider {
    public final LicenseModule module;
    public final Provider<Context> contextProvider;
    public final Provider<CertificateProvider> certificateProvider;
    public final Provider<DeviceIdProvider> deviceIdProvider;
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<PaymentApiHolder> holderProvider;

    /**
     * The raw Provider parameters are stored in typed fields, so a provider that gives the wrong
     * type fails only when get runs.
     */
    public LicenseManagerFactory(LicenseModule module, Provider contextProvider, Provider certificateProvider,
            Provider deviceIdProvider, Provider preferencesProvider, Provider holderProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.certificateProvider = certificateProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.preferencesProvider = preferencesProvider;
        this.holderProvider = holderProvider;
    }

    @Override
    public Object get() {
        // A new manager is made on every call; whether its parts are shared depends on the
        // providers passed in.
        return new LicenseManager(contextProvider.get(), certificateProvider.get(), deviceIdProvider.get(),
                preferencesProvider.get(), holderProvider.get());
    }
}
