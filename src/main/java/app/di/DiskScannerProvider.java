package app.di;

import factory.ObjectFactory;
import provider.ProviderRef;
import app.player2.ContextHolder;
import app.player2.DiskScanner;

/**
 * Wraps the context holder in a DiskScanner on every call. The module is stored but never read.
 */
public final class DiskScannerProvider implements ObjectFactory {
    public final AppModule module;

    public final ProviderRef<ContextHolder> dataSourceProvider;

    public DiskScannerProvider(AppModule module, ObjectFactory dataSourceProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public final Object get() {
        ContextHolder dataSource = dataSourceProvider.get();
        return new DiskScanner(dataSource);
    }
}
