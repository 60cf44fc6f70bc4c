package app.di;

import app.playback2.PlayerComponents;
import app.library.DocumentImporter;
import factory.ObjectFactory;
import mapping.ItemMapper;
import provider.ProviderRef;
import app.player2.TrackHistory;

/**
 * Combines track history, document importer and item mapper into PlayerComponents. The module is
 * stored but never read.
 */
public final class PlayerComponentsProvider implements ObjectFactory {
    public final PlaybackModule module;

    public final ProviderRef<TrackHistory> daoProvider;

    public final ProviderRef<DocumentImporter> repositoryProvider;

    public final ProviderRef<ItemMapper> mapperProvider;

    public PlayerComponentsProvider(PlaybackModule module, ObjectFactory daoProvider, ObjectFactory repositoryProvider, ObjectFactory mapperProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public final Object get() {
        // Providers are queried on every call, in constructor argument order.
        TrackHistory dao = daoProvider.get();
        DocumentImporter repository = repositoryProvider.get();
        ItemMapper mapper = mapperProvider.get();
        return new PlayerComponents(dao, repository, mapper);
    }
}
