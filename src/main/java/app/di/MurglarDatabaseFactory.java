/*
 * Builds the MurglarDatabase through Room's databaseBuilder, with the database file name decoded
 * from StringTable.entries.
 */
package app.di;

import android.content.Context;

import com.fenleno.car.mp3player.murglar.MurglarDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import javax.inject.Provider;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class MurglarDatabaseFactory implements Provider {
    public final CoreModule module;
    public final Provider<Context> contextProvider;

    public MurglarDatabaseFactory(
            CoreModule module,
            Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Each call builds a new MurglarDatabase. Unlike the PlayerDatabase builder in MultiFactory,
     * no migrations are registered here. getClass fails fast on a null module.
     */
    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        this.module.getClass();
        RoomDatabase.Builder<MurglarDatabase> builder = Room.databaseBuilder(
                context, MurglarDatabase.class, StringDecoder.decode(-47416438893230L, StringTable.entries));
        // When Room finds a schema version with no migration path, it drops and recreates the
        // tables, so stored rows are lost on such an upgrade.
        builder.fallbackToDestructiveMigration();
        // Room then permits queries on the main thread instead of throwing.
        builder.allowMainThreadQueries();
        return builder.build();
    }
}
