package app.network;

import app.provider.ProviderRef;
import app.transport.ContextHolder;

/** Stand-in for a Firebase datatransport runtime type whose role app.licensing.LicenseManager (buildComponent) also plays; Firebase is not rebuilt here. The runtime's uploader, over the context, backends, cache, helper and executor. */
public final class NetworkModule {
    public final ContextHolder context;
    public final ProviderRef backends;
    public final ProviderRef cache;
    public final Object helper;
    public final ProviderRef executor;
    public final ProviderRef clock;
    public final ProviderRef store;

    public NetworkModule(ContextHolder context, ProviderRef backends, ProviderRef cache, Object helper, ProviderRef executor,
            ProviderRef clock, ProviderRef store) {
        this.context = context;
        this.backends = backends;
        this.cache = cache;
        this.helper = helper;
        this.executor = executor;
        this.clock = clock;
        this.store = store;
    }
}
