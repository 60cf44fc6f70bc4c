package app.di;

import com.fenleno.car.mp3player.murglar.MurglarDatabase;

import app.library.DatabaseHolder;
import javax.inject.Provider;

/**
 * Wraps the second database in a DatabaseHolder on every call. The module is stored but never
 * read.
 */
public final class MurglarRepositoryProvider implements Provider {
    public final AppModule module;

    public final Provider<MurglarDatabase> murglarDatabaseProvider;

    public MurglarRepositoryProvider(AppModule module, Provider murglarDatabaseProvider) {
        this.module = module;
        this.murglarDatabaseProvider = murglarDatabaseProvider;
    }

    @Override
    public final Object get() {
        MurglarDatabase murglarDatabase = murglarDatabaseProvider.get();
        return new DatabaseHolder(murglarDatabase);
    }
}
