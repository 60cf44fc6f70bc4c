/*
 * A Provider that makes a fresh CertificateProvider from the supplied context on each get.
 */
package preferences;

import android.content.Context;

import app.keys.CertificateProvider;

import javax.inject.Provider;

/** The certificate that licences are verified with. */
public final class CertificateProviderFactory implements Provider {
    public final LicenseModule module;
    public final Provider<Context> contextProvider;

    public CertificateProviderFactory(LicenseModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // The context is fetched from its provider at each call, not at construction.
        return new CertificateProvider(contextProvider.get());
    }
}
