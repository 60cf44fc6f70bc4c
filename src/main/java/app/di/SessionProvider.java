package app.di;

import app.playback2.PlayerComponents;
import app.webcover.CacheManager;
import app.library.DocumentImporter;
import app.mediastore.DataSourceFactory;
import javax.inject.Provider;
import app.player.PlaybackController;
import app.player.PlayerBroadcaster;
import app.player2.DiskScanner;
import app.player2.PlaybackState;
import app.player2.PlayerSettings;

/**
 * Builds a PlaybackController from eight providers. The module is stored but never read.
 */
public final class SessionProvider implements Provider {
    public final ConstantsHolder module;

    public final Provider<PlayerSettings> configProvider;

    public final Provider<PlaybackState> repositoryProvider;

    public final Provider<DiskScanner> dataProvider;

    public final Provider<DataSourceFactory> storageProvider;

    public final Provider<CacheManager> cacheProvider;

    public final Provider<PlayerComponents> settingsProvider;

    public final Provider<DocumentImporter> mapperProvider;

    public final Provider<PlayerBroadcaster> playerProvider;

    /**
     * Argument order matches the order ComponentBuilder passes the providers in.
     */
    public SessionProvider(ConstantsHolder module, Provider configProvider, Provider repositoryProvider, Provider dataProvider, Provider storageProvider, Provider cacheProvider, Provider settingsProvider, Provider mapperProvider, Provider playerProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
        this.dataProvider = dataProvider;
        this.storageProvider = storageProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.mapperProvider = mapperProvider;
        this.playerProvider = playerProvider;
    }

    @Override
    public final Object get() {
        // Every provider is queried on each call, in constructor argument order. Any reuse of
        // instances comes from the wrappers passed in.
        PlayerSettings config = configProvider.get();
        PlaybackState repository = repositoryProvider.get();
        DiskScanner data = dataProvider.get();
        DataSourceFactory storage = storageProvider.get();
        CacheManager cache = cacheProvider.get();
        PlayerComponents settings = settingsProvider.get();
        DocumentImporter mapper = mapperProvider.get();
        PlayerBroadcaster player = playerProvider.get();
        return new PlaybackController(config, repository, data, storage, cache, settings, mapper, player);
    }
}
