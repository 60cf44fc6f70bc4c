package app.di;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import factory.ObjectFactory;
import provider.ProviderRef;
import app.player2.RecentDiskStore;

/**
 * Wraps the player database in a RecentDiskStore on every call. The module is stored but never
 * read.
 */
public final class DaoProvider implements ObjectFactory {
    public final AppModule module;

    public final ProviderRef<PlayerDatabase> databaseProvider;

    public DaoProvider(AppModule module, ObjectFactory databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final Object get() {
        PlayerDatabase database = databaseProvider.get();
        return new RecentDiskStore(database);
    }
}
