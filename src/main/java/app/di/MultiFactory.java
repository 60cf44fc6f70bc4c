package app.di;

import android.content.Context;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;


import database.BaseDatabase;
import database.Databases;

import javax.inject.Provider;

import app.crypto.StringTable;

import strings.StringDecoder;

/**
 * The role depends on index: 0 builds PlayerDatabase. (The shrinker also merged Firebase transport
 * and analytics factories in here; the app builds no other role.)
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

    @Override
    public Object get() {
        Object factory = this.factory;
        Object arg = this.arg;
        switch (this.index) {
            case 0: {
                Context context = (Context) ((Provider) arg).get();
                ((StringKeyHolder) factory).getClass();
                BaseDatabase.Builder builder = Databases.builder(
                        context, PlayerDatabase.class, StringDecoder.decode(-47373489220270L, StringTable.entries));
                // The registered steps cover versions 2 to 7, one version at a time. A new schema
                // version needs its own step added after MIGRATION_6_7.
                builder.addMigration(PlayerDatabase.MIGRATION_2_3);
                builder.addMigration(PlayerDatabase.MIGRATION_3_4);
                builder.addMigration(PlayerDatabase.MIGRATION_4_5);
                builder.addMigration(PlayerDatabase.MIGRATION_5_6);
                builder.addMigration(PlayerDatabase.MIGRATION_6_7);
                builder.requireMigration = false;
                builder.allowDestructiveDowngrade = true;
                builder.allowMainThreadQueries = true;
                return (PlayerDatabase) builder.build();
            }
            default: {
                throw new IllegalArgumentException(String.valueOf(this.index));
            }
        }
    }
}
