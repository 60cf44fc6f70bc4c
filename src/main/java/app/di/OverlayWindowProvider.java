package app.di;

import android.content.Context;

import factory.ObjectFactory;
import app.player.internal.OverlayWindow;
import provider.ProviderRef;

/**
 * Creates an OverlayWindow for the context on every call. The module is stored but never read.
 */
public final class OverlayWindowProvider implements ObjectFactory {
    public final AppModule module;

    public final ProviderRef<Context> contextProvider;

    public OverlayWindowProvider(AppModule module, ObjectFactory contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new OverlayWindow(contextProvider.get());
    }
}
