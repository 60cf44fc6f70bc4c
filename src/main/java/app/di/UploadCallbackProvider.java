package app.di;

import android.content.Context;

import javax.inject.Provider;
import app.player.PlayerBroadcaster;
import app.player2.PlayerSettings;

/**
 * Builds a PlayerBroadcaster from the context and the player settings on every call. The module is
 * stored but never read.
 */
public final class UploadCallbackProvider implements Provider {
    public final Object module;

    public final Object contextProvider;

    public final Object serviceProvider;

    public UploadCallbackProvider(AppModule module, Provider contextProvider, Provider serviceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Object get() {
        Context context = (Context) ((Provider) contextProvider).get();
        PlayerSettings servicesRepository = (PlayerSettings) ((Provider) serviceProvider).get();
        return new PlayerBroadcaster(context, servicesRepository);
    }
}
