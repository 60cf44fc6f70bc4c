package app.client;

import app.provider.ProviderRef;

/** Stand-in for a Firebase datatransport runtime type that the shrinker merged into app.licensing.LicenseManager (buildComponent); Firebase is not rebuilt here. The runtime's event cache, over its clients. */
public final class ResponseCache {
    public final ClientFactory clientFactory;
    public final ProviderRef clientProvider;

    public ResponseCache(ClientFactory clientFactory, ProviderRef clientProvider) {
        this.clientFactory = clientFactory;
        this.clientProvider = clientProvider;
    }
}
