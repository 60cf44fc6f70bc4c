package transport;

import javax.inject.Provider;

/** Stand-in: a Firebase datatransport type whose role app.di.MultiFactory also plays (its second role, index 2); Firebase is not rebuilt here. Gives a backend factory with no backends. */
public final class BackendFactoryProvider implements Provider<BackendFactory> {
    @Override
    public BackendFactory get() {
        return new BackendFactory() {
        };
    }
}
