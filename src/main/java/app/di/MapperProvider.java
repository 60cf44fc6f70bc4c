package app.di;

import javax.inject.Provider;
import app.player2.ContextHolder;
import app.player2.DiskScanner;

/**
 * Wraps the context holder in a DiskScanner on every call. The module is stored but never read.
 */
public final class MapperProvider implements Provider {
    public final AppModule module;

    public final Provider<ContextHolder> dataSourceProvider;

    public MapperProvider(AppModule module, Provider dataSourceProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public final Object get() {
        ContextHolder dataSource = dataSourceProvider.get();
        return new DiskScanner(dataSource);
    }
}
