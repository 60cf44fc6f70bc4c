package app.di;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import javax.inject.Provider;
import app.player2.TrackCounter;

/**
 * Wraps the player database in a TrackCounter on every call. The module is stored but never read.
 */
public final class TriggerProvider implements Provider {
    public final Object module;

    public final Object target;

    public TriggerProvider(AppModule module, Provider databaseProvider) {
        this.module = module;
        this.target = databaseProvider;
    }

    @Override
    public Object get() {
        PlayerDatabase database = (PlayerDatabase) ((Provider) target).get();
        return new TrackCounter(database);
    }
}
