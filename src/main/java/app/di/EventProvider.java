package app.di;

import javax.inject.Provider;
import app.player2.PlayerServiceController;
import service.ServiceConnector;

/**
 * Wraps the connector in a PlayerServiceController on every call. The module is stored but never
 * read.
 */
public final class EventProvider implements Provider {
    public final AppModule module;

    public final Provider<ServiceConnector> eventBusProvider;

    public EventProvider(AppModule module, Provider eventBusProvider) {
        this.module = module;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public final Object get() {
        ServiceConnector eventBus = eventBusProvider.get();
        return new PlayerServiceController(eventBus);
    }
}
