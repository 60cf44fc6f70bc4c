package app.di;

import android.content.Context;

import factory.ObjectFactory;
import provider.ProviderRef;
import service.ServiceConnector;

/**
 * Creates a ServiceConnector for the context on every call. The module is stored but never read.
 */
public final class ServiceConnectorProvider implements ObjectFactory {
    public final AppModule module;

    public final ProviderRef<Context> contextProvider;

    public ServiceConnectorProvider(AppModule module, ObjectFactory contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new ServiceConnector(contextProvider.get());
    }
}
