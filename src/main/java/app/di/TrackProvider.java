package app.di;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import javax.inject.Provider;
import app.player2.PlaybackState;

/**
 * Wraps the player database in a PlaybackState on every call. The module is stored but never read.
 */
public final class TrackProvider implements Provider {
    public final AppModule module;

    public final Provider<PlayerDatabase> databaseProvider;

    public TrackProvider(AppModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final Object get() {
        PlayerDatabase database = databaseProvider.get();
        return new PlaybackState(database);
    }
}
