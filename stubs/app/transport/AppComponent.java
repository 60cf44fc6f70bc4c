package app.transport;

import java.util.concurrent.Executor;

import app.client.ClientFactory;
import app.provider.ProviderRef;

/** Stand-in for a Firebase datatransport runtime type whose role app.licensing.LicenseManager (buildComponent) also plays; Firebase is not rebuilt here. The runtime's object graph. */
public final class AppComponent {
    public ProviderRef<Executor> executorProvider;
    public ContextHolder contextHolder;
    public ProviderRef factoryProvider;
    public ClientFactory clientFactory;
    public ProviderRef cacheProvider;
    public ProviderRef serviceProvider;
}
