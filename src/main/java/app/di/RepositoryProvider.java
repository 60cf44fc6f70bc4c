package app.di;

import app.playback2.PlayerComponents;
import app.library.DocumentImporter;
import javax.inject.Provider;
import mapping.ItemMapper;
import app.player2.TrackHistory;

/**
 * Combines track history, document importer and item mapper into PlayerComponents. The module is
 * stored but never read.
 */
public final class RepositoryProvider implements Provider {
    public final ConstantsHolder module;

    public final Provider<TrackHistory> daoProvider;

    public final Provider<DocumentImporter> repositoryProvider;

    public final Provider<ItemMapper> mapperProvider;

    public RepositoryProvider(ConstantsHolder module, Provider daoProvider, Provider repositoryProvider, Provider mapperProvider) {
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
