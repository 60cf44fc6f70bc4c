/*
 * Serves as a javax.inject Provider whose get() builds a new object on every call, choosing what
 * to build by index. With index 0, arg must be a Provider of Context and factory a CoreModule, and
 * a Room PlayerDatabase is built. Otherwise arg supplies the Context and factory is a Provider of
 * BackendFactory, and a BackendRegistry is built. Neither result is cached here, so callers that
 * need one shared instance must keep it themselves.
 */
package app.di;

import android.content.Context;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import contexts.ApplicationContextProvider;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import javax.inject.Provider;

import app.crypto.StringTable;

import strings.StringDecoder;

import transport.BackendFactory;
import transport.BackendFactoryProvider;
import transport.BackendRegistry;

/**
 * The role depends on index: 0 builds PlayerDatabase and any other value builds BackendRegistry.
 */
public final class MultiFactory implements Provider {
    public final int index;
    public final Object arg;
    public final Object factory;

    public MultiFactory(Object factory, int index, Object arg) {
        this.index = index;
        this.factory = factory;
        this.arg = arg;
    }

    /**
     * Fixes index at 2, which falls to the default branch and builds a BackendRegistry.
     */
    public MultiFactory(ApplicationContextProvider arg, BackendFactoryProvider factory) {
        this.index = 2;
        this.arg = arg;
        this.factory = factory;
    }

    @Override
    public Object get() {
        Object factory = this.factory;
        Object arg = this.arg;
        switch (this.index) {
            case 0: {
                Context context = (Context) ((Provider) arg).get();
                ((CoreModule) factory).getClass();
                RoomDatabase.Builder<PlayerDatabase> builder = Room.databaseBuilder(
                        context, PlayerDatabase.class, StringDecoder.decode(-47373489220270L, StringTable.entries));
                builder.addMigrations(PlayerDatabase.MIGRATION_2_3);
                builder.addMigrations(PlayerDatabase.MIGRATION_3_4);
                builder.addMigrations(PlayerDatabase.MIGRATION_4_5);
                builder.addMigrations(PlayerDatabase.MIGRATION_5_6);
                builder.addMigrations(PlayerDatabase.MIGRATION_6_7);
                // Room drops and recreates the database when no registered migration covers the
                // installed version, for example a version 1 database, which none of the 2-to-7
                // steps starts from.
                builder.fallbackToDestructiveMigration();
                builder.allowMainThreadQueries();
                return builder.build();
            }
            default: {
                Context context = (Context) ((Provider) arg).get();
                Object backendFactory = ((Provider) factory).get();
                return new BackendRegistry(context, (BackendFactory) backendFactory);
            }
        }
    }
}
