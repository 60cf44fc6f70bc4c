/*
 * Supplies an OverlayWindow bound to the Context from the injected provider.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;
import app.player.internal.OverlayWindow;

/**
 * Creates an OverlayWindow for the context on every call. The module is stored but never read.
 */
public final class OverlayWindowProvider implements Provider {
    public final AppModule module;

    public final Provider<Context> contextProvider;

    public OverlayWindowProvider(AppModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The Context is fetched on every get, so each window receives whatever the context
        // provider returns at that moment.
        return new OverlayWindow(contextProvider.get());
    }
}
