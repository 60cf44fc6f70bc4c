package app.events;

import app.provider.ProviderRef;

/** Stand-in for a Firebase datatransport runtime type whose role app.licensing.LicenseManager (buildComponent) also plays; Firebase is not rebuilt here. The runtime's event scheduler, over its executor, backends, helper and cache. */
public final class EventModule {
    public final ProviderRef executor;
    public final ProviderRef backends;
    public final Object helper;
    public final ProviderRef cache;
    public final ProviderRef store;

    public EventModule(ProviderRef executor, ProviderRef backends, Object helper, ProviderRef cache, ProviderRef store) {
        this.executor = executor;
        this.backends = backends;
        this.helper = helper;
        this.cache = cache;
        this.store = store;
    }
}
