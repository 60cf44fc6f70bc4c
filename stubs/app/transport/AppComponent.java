package app.transport;

import java.util.concurrent.Executor;

import app.client.ClientFactory;
import app.provider.ProviderRef;

/** Stand-in for a Firebase datatransport runtime type that the shrinker merged into app.licensing.LicenseManager (buildComponent); Firebase is not rebuilt here. The runtime's object graph. */
public final class AppComponent {
    public ProviderRef<Executor> executorProvider;
    public ContextHolder contextHolder;
    public ProviderRef factoryProvider;
    public ClientFactory clientFactory;
    public ProviderRef cacheProvider;
    public ProviderRef serviceProvider;
}
