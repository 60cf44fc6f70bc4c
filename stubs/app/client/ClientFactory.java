package app.client;

import app.transport.ContextHolder;

/** Stand-in for a Firebase datatransport runtime type that the shrinker merged into app.licensing.LicenseManager (buildComponent); Firebase is not rebuilt here. The runtime's clock and uploader client, over the application context. */
public final class ClientFactory {
    public final ContextHolder context;

    public ClientFactory(ContextHolder context) {
        this.context = context;
    }
}
