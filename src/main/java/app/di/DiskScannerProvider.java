/*
 * Supplies a DiskScanner built over the ContextHolder from the injected provider.
 */
package app.di;

import javax.inject.Provider;
import app.player2.ContextHolder;
import app.player2.DiskScanner;

/**
 * Wraps the context holder in a DiskScanner on every call. The module is stored but never read.
 */
public final class DiskScannerProvider implements Provider {
    public final AppModule module;

    public final Provider<ContextHolder> contextHolderProvider;

    public DiskScannerProvider(AppModule module, Provider contextHolderProvider) {
        this.module = module;
        this.contextHolderProvider = contextHolderProvider;
    }

    @Override
    public final Object get() {
        // A new scanner per call; the ContextHolder is shared only if its provider shares it.
        return new DiskScanner(contextHolderProvider.get());
    }
}
