package app.di;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import factory.ObjectFactory;
import mapping.ItemMapper;
import provider.ProviderRef;

/**
 * Wraps the player database in an ItemMapper on every call. The module is stored but never read.
 */
public final class ItemMapperProvider implements ObjectFactory {
    public final AppModule module;

    public final ProviderRef<PlayerDatabase> databaseProvider;

    public ItemMapperProvider(AppModule module, ObjectFactory databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final Object get() {
        return new ItemMapper(databaseProvider.get());
    }
}
