package config;

import app.player2.KeyedCache;
import app.player2.PlayerSettings;

import mapping.ItemMapper;

/**
 * The library-optimization state the settings screens reach (ServiceProvider builds it from the
 * item mapper and the settings): the in-memory cache that a reset clears and the settings it
 * follows.
 */
public final class ConfigStore {
    public final ItemMapper itemMapper;
    public final PlayerSettings playerSettings;
    public final KeyedCache cache = new KeyedCache();

    public ConfigStore(ItemMapper itemMapper, PlayerSettings playerSettings) {
        this.itemMapper = itemMapper;
        this.playerSettings = playerSettings;
    }
}
