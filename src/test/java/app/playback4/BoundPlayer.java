package app.playback4;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.di.PlayerComponent;
import app.library.DocumentImporter;
import app.mediastore.DataSourceFactory;
import app.player.PlaybackController;
import app.player2.PlaybackState;
import app.webcover.CacheManager;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.framework.service.PlayerService;
import com.google.android.exoplayer2.MediaItem;

import org.robolectric.Robolectric;

/**
 * Test helper: the app's PlayerService, its controller built by the component's providers over the
 * test's playback state, bound to the app's PlayerServiceController as the service connection binds
 * it; {@link #playing} waits for what the service's player was asked to play.
 */
final class BoundPlayer {
    private BoundPlayer() {
    }

    static PlayerService bind(PlayerApplication app, PlaybackState state) {
        PlayerComponent c = app.appComponent;
        System.setProperty("mp3carplayer.covers.url", "http://localhost:8081/");
        System.setProperty("mp3carplayer.discogs.url", "http://localhost:8082/");
        try {
            PlaybackController controller = new PlaybackController(c.playerSettingsProvider.get(), state,
                    c.diskScannerProvider.get(), (DataSourceFactory) c.dataSourceFactoryProvider.get(),
                    (CacheManager) c.serviceConnectionHolderProvider.get(), c.playerComponentsProvider.get(),
                    (DocumentImporter) c.documentImporterProvider.get(), c.playerBroadcasterProvider.get());
            c.playbackControllerProvider = () -> controller;
            PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
            c.playerServiceController().service.connection.onServiceConnected(null, service.binder);
            return service;
        } finally {
            System.clearProperty("mp3carplayer.covers.url");
            System.clearProperty("mp3carplayer.discogs.url");
        }
    }

    /** The media id the service's player holds once its queue is loaded, or null after 10 s. */
    static String playing(PlayerService service) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000L;
        MediaItem item = null;
        while (item == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            item = service.playbackController.player.getCurrentMediaItem();
        }
        return item == null ? null : item.mediaId;
    }
}
