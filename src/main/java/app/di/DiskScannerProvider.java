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

    public final ProviderRef<ContextHolder> contextHolderProvider;

    public DiskScannerProvider(AppModule module, ObjectFactory contextHolderProvider) {
        this.module = module;
        this.contextHolderProvider = contextHolderProvider;
    }

    @Override
    public final Object get() {
        return new DiskScanner(contextHolderProvider.get());
    }
}
