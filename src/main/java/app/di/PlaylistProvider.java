package app.di;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import javax.inject.Provider;
import mapping.ItemMapper;

/**
 * Wraps the player database in an ItemMapper on every call. The module is stored but never read.
 */
public final class PlaylistProvider implements Provider {
    public final AppModule module;

    public final Provider<PlayerDatabase> databaseProvider;

    public PlaylistProvider(AppModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final Object get() {
        PlayerDatabase database = databaseProvider.get();
        return new ItemMapper(database);
    }
}
