package app.di;

import app.playback2.PlayerComponents;
import app.webcover.CacheManager;
import app.library.DocumentImporter;
import app.mediastore.DataSourceFactory;
import factory.ObjectFactory;
import app.player.PlaybackController;
import app.player.PlayerBroadcaster;
import provider.ProviderRef;
import app.player2.DiskScanner;
import app.player2.PlaybackState;
import app.player2.PlayerSettings;

/**
 * Builds a PlaybackController from eight providers. The module is stored but never read.
 */
public final class PlaybackControllerProvider implements ObjectFactory {
    public final PlaybackModule module;

    public final ProviderRef<PlayerSettings> configProvider;

    public final ProviderRef<PlaybackState> repositoryProvider;

    public final ProviderRef<DiskScanner> dataProvider;

    public final ProviderRef<DataSourceFactory> storageProvider;

    public final ProviderRef<CacheManager> cacheProvider;

    public final ProviderRef<PlayerComponents> settingsProvider;

    public final ProviderRef<DocumentImporter> mapperProvider;

    public final ProviderRef<PlayerBroadcaster> playerProvider;

    /**
     * Argument order matches the order ComponentBuilder passes the providers in.
     */
    public PlaybackControllerProvider(PlaybackModule module, ObjectFactory configProvider, ObjectFactory repositoryProvider, ObjectFactory dataProvider, ObjectFactory storageProvider, ObjectFactory cacheProvider, ObjectFactory settingsProvider, ObjectFactory mapperProvider, ObjectFactory playerProvider) {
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
