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

    public final ProviderRef<ServiceConnector> eventBusProvider;

    public PlayerServiceControllerProvider(AppModule module, ObjectFactory eventBusProvider) {
        this.module = module;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public final Object get() {
        ServiceConnector eventBus = eventBusProvider.get();
        return new PlayerServiceController(eventBus);
    }
}
