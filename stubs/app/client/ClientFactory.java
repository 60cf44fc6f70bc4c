package app.client;

import app.transport.ContextHolder;

/** Stand-in for a Firebase datatransport runtime type whose role app.licensing.LicenseManager (buildComponent) also plays; Firebase is not rebuilt here. The runtime's clock and uploader client, over the application context. */
public final class ClientFactory {
    public final ContextHolder context;

    public ClientFactory(ContextHolder context) {
        this.context = context;
    }
}
