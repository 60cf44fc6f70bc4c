package app.provider;

import javax.inject.Provider;

/** Stand-in for a Firebase datatransport runtime type whose role app.licensing.LicenseManager (buildComponent) also plays; Firebase is not rebuilt here. A provider of one object. */
public interface ProviderRef<T> extends Provider<T> {
}
