package app.di;

import android.content.Context;

import com.fenleno.car.mp3player.murglar.MurglarDatabase;

import database.BaseDatabase;
import database.Databases;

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
        BaseDatabase.Builder builder = Databases.builder(
                context, MurglarDatabase.class, StringDecoder.decode(-47416438893230L, StringTable.entries));
        builder.requireMigration = false;
        builder.allowDestructiveDowngrade = true;
        builder.allowMainThreadQueries = true;
        return (MurglarDatabase) builder.build();
    }
}
