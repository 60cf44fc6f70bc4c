/*
 * Injection provider for PlayerServiceController. Because it caches nothing, each get() yields a
 * controller bound to whatever connector the supplying provider returns at that moment.
 */
package app.di;

import javax.inject.Provider;
import app.player2.PlayerServiceController;
import service.ServiceConnector;

/**
 * Wraps the connector in a PlayerServiceController on every call. The module is stored but never
 * read.
 */
public final class PlayerServiceControllerProvider implements Provider {
    public final AppModule module;

    /**
     * Asked once per get(). If it builds a new connector each time, each controller gets its own.
     */
    public final Provider<ServiceConnector> serviceConnectorProvider;

    public PlayerServiceControllerProvider(AppModule module, Provider serviceConnectorProvider) {
        this.module = module;
        this.serviceConnectorProvider = serviceConnectorProvider;
    }

    @Override
    public final Object get() {
        return new PlayerServiceController(serviceConnectorProvider.get());
    }
}
