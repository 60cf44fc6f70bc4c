package app.di;

import factory.ObjectFactory;
import provider.ProviderRef;
import app.player2.PlayerServiceController;
import service.ServiceConnector;

/**
 * Wraps the connector in a PlayerServiceController on every call. The module is stored but never
 * read.
 */
public final class PlayerServiceControllerProvider implements ObjectFactory {
    public final AppModule module;

    public final ProviderRef<ServiceConnector> serviceConnectorProvider;

    public PlayerServiceControllerProvider(AppModule module, ObjectFactory serviceConnectorProvider) {
        this.module = module;
        this.serviceConnectorProvider = serviceConnectorProvider;
    }

    @Override
    public final Object get() {
        return new PlayerServiceController(serviceConnectorProvider.get());
    }
}
