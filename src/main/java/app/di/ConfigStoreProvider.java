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

    public final ProviderRef<ItemMapper> itemMapperProvider;

    public final ProviderRef<PlayerSettings> playerSettingsProvider;

    public ConfigStoreProvider(AppModule module, ObjectFactory itemMapperProvider, ObjectFactory playerSettingsProvider) {
        this.module = module;
        this.itemMapperProvider = itemMapperProvider;
        this.playerSettingsProvider = playerSettingsProvider;
    }

    @Override
    public final Object get() {
        return new ConfigStore(itemMapperProvider.get(), playerSettingsProvider.get());
    }
}
