package app.di;

import javax.inject.Provider;
import mapping.ItemMapper;
import app.player2.PlayerSettings;
import config.ConfigStore;

/**
 * Builds a ConfigStore from the item mapper and player settings on every call. The module is
 * stored but never read.
 */
public final class ServiceProvider implements Provider {
    public final AppModule module;

    public final Provider<ItemMapper> playlistProvider;

    public final Provider<PlayerSettings> trackProvider;

    public ServiceProvider(AppModule module, Provider playlistProvider, Provider trackProvider) {
        this.module = module;
        this.playlistProvider = playlistProvider;
        this.trackProvider = trackProvider;
    }

    @Override
    public final Object get() {
        ItemMapper mapper = playlistProvider.get();
        PlayerSettings settings = trackProvider.get();
        return new ConfigStore(mapper, settings);
    }
}
