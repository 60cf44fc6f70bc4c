package app.transport;

import app.events.EventModule;
import app.executor.ExecutorProvider;
import app.network.NetworkModule;

/** Stand-in for a Firebase datatransport runtime type whose role app.licensing.LicenseManager (buildComponent) also plays; Firebase is not rebuilt here. The runtime's service: its event, network and executor parts. */
public final class ServiceModule {
    public final EventModule events;
    public final NetworkModule network;
    public final ExecutorProvider executor;

    public ServiceModule(EventModule events, NetworkModule network, ExecutorProvider executor) {
        this.events = events;
        this.network = network;
        this.executor = executor;
    }
}
