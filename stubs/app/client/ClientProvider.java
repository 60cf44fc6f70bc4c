package app.client;

import app.transport.ContextHolder;

/** Stand-in for a Firebase datatransport runtime type that the shrinker merged into app.licensing.LicenseManager (buildComponent); Firebase is not rebuilt here. The runtime's upload client, over the application context. */
public final class ClientProvider {
    public final ContextHolder context;

    public ClientProvider(ContextHolder context) {
        this.context = context;
    }
}
