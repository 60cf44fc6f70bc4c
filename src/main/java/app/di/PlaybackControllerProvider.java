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

    public final ProviderRef<PlayerSettings> playerSettingsProvider;

    public final ProviderRef<PlaybackState> playbackStateProvider;

    public final ProviderRef<DiskScanner> diskScannerProvider;

    public final ProviderRef<DataSourceFactory> dataSourceFactoryProvider;

    public final ProviderRef<CacheManager> cacheManagerProvider;

    public final ProviderRef<PlayerComponents> playerComponentsProvider;

    public final ProviderRef<DocumentImporter> documentImporterProvider;

    public final ProviderRef<PlayerBroadcaster> broadcasterProvider;

    /**
     * Argument order matches the order ComponentBuilder passes the providers in.
     */
    public PlaybackControllerProvider(PlaybackModule module, ObjectFactory playerSettingsProvider, ObjectFactory playbackStateProvider, ObjectFactory diskScannerProvider, ObjectFactory dataSourceFactoryProvider, ObjectFactory cacheManagerProvider, ObjectFactory playerComponentsProvider, ObjectFactory documentImporterProvider, ObjectFactory broadcasterProvider) {
        this.module = module;
        this.playerSettingsProvider = playerSettingsProvider;
        this.playbackStateProvider = playbackStateProvider;
        this.diskScannerProvider = diskScannerProvider;
        this.dataSourceFactoryProvider = dataSourceFactoryProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.playerComponentsProvider = playerComponentsProvider;
        this.documentImporterProvider = documentImporterProvider;
        this.broadcasterProvider = broadcasterProvider;
    }

    @Override
    public final Object get() {
        // Every provider is queried on each call, in constructor argument order. Any reuse of
        // instances comes from the wrappers passed in.
        return new PlaybackController(playerSettingsProvider.get(), playbackStateProvider.get(), diskScannerProvider.get(), dataSourceFactoryProvider.get(), cacheManagerProvider.get(), playerComponentsProvider.get(), documentImporterProvider.get(), broadcasterProvider.get());
    }
}
