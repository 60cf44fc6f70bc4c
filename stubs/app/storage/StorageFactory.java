package app.storage;

import app.transport.ContextHolder;

/** Stand-in for a Firebase datatransport runtime type whose role app.licensing.LicenseManager (buildComponent) also plays; Firebase is not rebuilt here. The runtime's event store, over the application context. */
public final class StorageFactory {
    public final ContextHolder context;

    public StorageFactory(ContextHolder context) {
        this.context = context;
    }
}
