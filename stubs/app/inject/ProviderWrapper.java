package app.inject;

import javax.inject.Provider;

import app.provider.ProviderRef;

/** Stand-in for a Firebase datatransport runtime type whose role app.licensing.LicenseManager (buildComponent) also plays; Firebase is not rebuilt here. Wraps a provider so it is asked once, or hands out an object as is. */
public final class ProviderWrapper {
    private ProviderWrapper() {
    }

    @SuppressWarnings("unchecked")
    public static <T> ProviderRef<T> of(Object source) {
        Object[] value = new Object[1];
        return () -> {
            synchronized (value) {
                // Unlike Dagger's double check, a null result is not kept, so the provider is
                // asked again on the next call.
                if (value[0] == null) {
                    value[0] = source instanceof Provider ? ((Provider<?>) source).get() : source;
                }
                return (T) value[0];
            }
        };
    }
}
