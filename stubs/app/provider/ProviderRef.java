package app.provider;

import javax.inject.Provider;

/** Stand-in for a Firebase datatransport runtime type that the shrinker merged into app.licensing.LicenseManager (buildComponent); Firebase is not rebuilt here. A provider of one object. */
public interface ProviderRef<T> extends Provider<T> {
}
