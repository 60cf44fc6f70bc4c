/*
 * Assembles a PlaybackController from settings, playback state, a disk scanner, the Last.fm and
 * Discogs cover sources, player components, a document importer and a broadcaster, each taken from
 * its own injected provider. The constructor only stores the providers, so nothing is built until
 * get. A failure in any provider surfaces from get, not when the graph is wired.
 */
package app.di;

import app.playback2.PlayerComponents;
import app.webcover.DiscogsCoverSource;
import app.library.DocumentImporter;
import app.mediastore.LastFmCoverSource;
import javax.inject.Provider;
import app.player.PlaybackController;
import app.player.PlayerBroadcaster;
import app.player2.DiskScanner;
import app.player2.PlaybackState;
import app.player2.PlayerSettings;

/**
 * Builds a PlaybackController from eight providers. The module is stored but never read.
 */
public final class PlaybackControllerProvider implements Provider {
    public final PlaybackModule module;

    /**
     * The constructor stores raw Providers in these typed fields without any check. A provider
     * yielding the wrong type fails with ClassCastException only when get passes its result to the
     * PlaybackController constructor.
     */
    public final Provider<PlayerSettings> playerSettingsProvider;

    public final Provider<PlaybackState> playbackStateProvider;

    public final Provider<DiskScanner> diskScannerProvider;

    public final Provider<LastFmCoverSource> lastFmCoverSourceProvider;

    public final Provider<DiscogsCoverSource> discogsCoverSourceProvider;

    public final Provider<PlayerComponents> playerComponentsProvider;

    public final Provider<DocumentImporter> documentImporterProvider;

    public final Provider<PlayerBroadcaster> broadcasterProvider;

    /**
     * Argument order matches the order ComponentBuilder passes the providers in.
     */
    public PlaybackControllerProvider(PlaybackModule module, Provider playerSettingsProvider, Provider playbackStateProvider, Provider diskScannerProvider, Provider lastFmCoverSourceProvider, Provider discogsCoverSourceProvider, Provider playerComponentsProvider, Provider documentImporterProvider, Provider broadcasterProvider) {
        this.module = module;
        this.playerSettingsProvider = playerSettingsProvider;
        this.playbackStateProvider = playbackStateProvider;
        this.diskScannerProvider = diskScannerProvider;
        this.lastFmCoverSourceProvider = lastFmCoverSourceProvider;
        this.discogsCoverSourceProvider = discogsCoverSourceProvider;
        this.playerComponentsProvider = playerComponentsProvider;
        this.documentImporterProvider = documentImporterProvider;
        this.broadcasterProvider = broadcasterProvider;
    }

    @Override
    public final Object get() {
        // Every provider is queried on each call, in constructor argument order. Any reuse of
        // instances comes from the wrappers passed in.
        return new PlaybackController(playerSettingsProvider.get(), playbackStateProvider.get(), diskScannerProvider.get(), lastFmCoverSourceProvider.get(), discogsCoverSourceProvider.get(), playerComponentsProvider.get(), documentImporterProvider.get(), broadcasterProvider.get());
    }
}
