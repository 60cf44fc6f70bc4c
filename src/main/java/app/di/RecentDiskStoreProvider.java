/*
 * Injection provider for RecentDiskStore that holds nothing itself. Each get() wraps the database
 * its provider returns at that moment.
 */
package app.di;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import javax.inject.Provider;
import app.player2.RecentDiskStore;

/**
 * Wraps the player database in a RecentDiskStore on every call. The module is stored but never
 * read.
 */
public final class RecentDiskStoreProvider implements Provider {
    public final AppModule module;

    /**
     * Consulted on every get(). Whether stores share one database depends on this provider
     * returning the same one each time.
     */
    public final Provider<PlayerDatabase> databaseProvider;

    public RecentDiskStoreProvider(AppModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final Object get() {
        return new RecentDiskStore(databaseProvider.get());
    }
}
