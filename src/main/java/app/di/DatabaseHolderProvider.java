package app.di;

import com.fenleno.car.mp3player.murglar.MurglarDatabase;

import app.library.DatabaseHolder;
import factory.ObjectFactory;
import provider.ProviderRef;

/**
 * Wraps the second database in a DatabaseHolder on every call. The module is stored but never
 * read.
 */
public final class DatabaseHolderProvider implements ObjectFactory {
    public final AppModule module;

    public final ProviderRef<MurglarDatabase> murglarDatabaseProvider;

    public DatabaseHolderProvider(AppModule module, ObjectFactory murglarDatabaseProvider) {
        this.module = module;
        this.murglarDatabaseProvider = murglarDatabaseProvider;
    }

    @Override
    public final Object get() {
        return new DatabaseHolder(murglarDatabaseProvider.get());
    }
}
