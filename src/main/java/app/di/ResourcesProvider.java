package app.di;

import android.content.Context;

import javax.inject.Provider;
import app.player.internal.OverlayWindow;

/**
 * Creates an OverlayWindow for the context on every call. The module is stored but never read.
 */
public final class ResourcesProvider implements Provider {
    public final AppModule module;

    public final Provider<Context> contextProvider;

    public ResourcesProvider(AppModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        return new OverlayWindow(context);
    }
}
