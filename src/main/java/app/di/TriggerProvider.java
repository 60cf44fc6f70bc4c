package app.di;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import factory.ObjectFactory;
import provider.ProviderRef;
import app.player2.TrackCounter;

/**
 * Wraps the player database in a TrackCounter on every call. The module is stored but never read.
 */
public final class TriggerProvider implements ObjectFactory {
    public final Object module;

    public final Object target;

    public TriggerProvider(AppModule module, ObjectFactory databaseProvider) {
        this.module = module;
        this.target = databaseProvider;
    }

    @Override
    public Object get() {
        PlayerDatabase database = (PlayerDatabase) ((ProviderRef) target).get();
        return new TrackCounter(database);
    }
}
