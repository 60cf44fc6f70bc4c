package app.di;

import factory.ObjectFactory;
import mapping.ItemMapper;
import provider.ProviderRef;
import app.player2.PlayerSettings;
import config.ConfigStore;

/**
 * Builds a ConfigStore from the item mapper and player settings on every call. The module is
 * stored but never read.
 */
public final class ConfigStoreProvider implements ObjectFactory {
    public final AppModule module;

    public final ProviderRef<ItemMapper> playlistProvider;

    public final ProviderRef<PlayerSettings> trackProvider;

    public ConfigStoreProvider(AppModule module, ObjectFactory playlistProvider, ObjectFactory trackProvider) {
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
