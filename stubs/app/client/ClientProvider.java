package app.client;

import app.transport.ContextHolder;

/** Stand-in for a Firebase datatransport runtime type whose role app.licensing.LicenseManager (buildComponent) also plays; Firebase is not rebuilt here. The runtime's upload client, over the application context. */
public final class ClientProvider {
    public final ContextHolder context;

    public ClientProvider(ContextHolder context) {
        this.context = context;
    }
}
