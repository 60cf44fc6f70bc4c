package app.client;

import app.provider.ProviderRef;

/** Stand-in for a Firebase datatransport runtime type whose role app.licensing.LicenseManager (buildComponent) also plays; Firebase is not rebuilt here. The runtime's event cache, over its clients. */
public final class ResponseCache {
    public final ClientFactory clientFactory;
    public final ProviderRef clientProvider;

    public ResponseCache(ClientFactory clientFactory, ProviderRef clientProvider) {
        this.clientFactory = clientFactory;
        this.clientProvider = clientProvider;
    }
}
