package app.di;

import android.content.Context;

import javax.inject.Provider;
import service.ServiceConnector;

/**
 * Creates a ServiceConnector for the context on every call. The module is stored but never read.
 */
public final class EventBusProvider implements Provider {
    public final AppModule module;

    public final Provider<Context> contextProvider;

    public EventBusProvider(AppModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        return new ServiceConnector(context);
    }
}
