/*
 * Creates a new ConfigStore on every get, pulling one ItemMapper and one PlayerSettings from the
 * injected providers, in that argument order.
 */
package app.di;

import javax.inject.Provider;
import mapping.ItemMapper;
import app.player2.PlayerSettings;
import config.ConfigStore;

/**
 * Builds a ConfigStore from the item mapper and player settings on every call. The module is
 * stored but never read.
 */
public final class ConfigStoreProvider implements Provider {
    public final AppModule module;

    public final Provider<ItemMapper> itemMapperProvider;

    public final Provider<PlayerSettings> playerSettingsProvider;

    public ConfigStoreProvider(AppModule module, Provider itemMapperProvider, Provider playerSettingsProvider) {
        this.module = module;
        this.itemMapperProvider = itemMapperProvider;
        this.playerSettingsProvider = playerSettingsProvider;
    }

    @Override
    public final Object get() {
        // No instance is kept here; whether the mapper or the settings are shared depends on the
        // providers passed in.
        return new ConfigStore(itemMapperProvider.get(), playerSettingsProvider.get());
    }
}
