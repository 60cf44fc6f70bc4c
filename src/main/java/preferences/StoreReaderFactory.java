package preferences;

import android.content.Context;

import app.keys.CertificateProvider;

import javax.inject.Provider;

/** The certificate that licences are verified with. */
public final class StoreReaderFactory implements Provider {
    public final PreferencesModule module;
    public final Provider<Context> contextProvider;

    public StoreReaderFactory(PreferencesModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new CertificateProvider(contextProvider.get());
    }
}
