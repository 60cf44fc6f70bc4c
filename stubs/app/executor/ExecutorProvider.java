package app.executor;

import app.provider.ProviderRef;

/** Stand-in for a Firebase datatransport runtime type whose role app.licensing.LicenseManager (buildComponent) also plays; Firebase is not rebuilt here. The runtime's work initializer, over its executor, cache and helper. */
public final class ExecutorProvider {
    public final ProviderRef executor;
    public final ProviderRef cache;
    public final Object helper;
    public final ProviderRef store;

    public ExecutorProvider(ProviderRef executor, ProviderRef cache, Object helper, ProviderRef store) {
        this.executor = executor;
        this.cache = cache;
        this.helper = helper;
        this.store = store;
    }
}
