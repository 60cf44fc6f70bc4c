/*
 * Wires the app's dependency component for playback tests. useDatabase swaps the store providers
 * for ones over a scripted database. bind builds a PlaybackController from the component's other
 * providers, then hands a created PlayerService to the app's service connection. playing polls the
 * service's player until it holds an item. Tests call useDatabase before bind, so the stores and
 * state are already the scripted ones.
 */
package app.playback4;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.dao.ScriptedDatabase;
import app.di.PlayerComponent;
import app.library.DocumentImporter;
import app.player.PlaybackController;
import app.player2.PlaybackState;
import app.player2.RecentDiskStore;
import app.player2.ProfileCreator;
import app.player2.TrackHistory;
import mapping.ItemMapper;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.framework.service.PlayerService;
import com.google.android.exoplayer2.MediaItem;

import org.robolectric.Robolectric;

/**
 * Test helper: the component's stores over a scripted database, and the app's PlayerService, its
 * controller built by the component's providers over the test's playback state, bound to the app's
 * PlayerServiceController as the service connection binds it (the test points the cover clients at
 * this machine with TrackChangeTest.LocalServers); {@link #playing} waits for what the service's
 * player was asked to play.
 */
final class BoundPlayer {
    private BoundPlayer() {
    }

    /** Points the component's playback state, profiles, item mapper, liked tracks and saved folders at db; gives the mapper. */
    static ItemMapper useDatabase(PlayerApplication app, ScriptedDatabase db, PlaybackState state) {
        PlayerComponent c = app.appComponent;
        ItemMapper mapper = new ItemMapper(db);
        TrackHistory history = new TrackHistory(db);
        RecentDiskStore saved = new RecentDiskStore(db);
        // Each provider returns the single instance made here, so every caller of the component
        // shares the same stores over db.
        c.playbackStateProvider = () -> state;
        c.itemMapperProvider = () -> mapper;
        c.trackHistoryProvider = () -> history;
        c.recentDiskStoreProvider = () -> saved;
        ProfileCreator counter = new ProfileCreator(db);
        c.trackCounterProvider = () -> counter;
        return mapper;
    }

    static PlayerService bind(PlayerApplication app, PlaybackState state) {
        PlayerComponent c = app.appComponent;
        // Built by hand so the controller holds the test's playback state; every other
        // collaborator comes from the component's own providers.
        PlaybackController controller = new PlaybackController(c.playerSettingsProvider.get(), state,
                c.diskScannerProvider.get(), c.lastFmCoverSourceProvider.get(),
                c.discogsCoverSourceProvider.get(), c.playerComponentsProvider.get(),
                (DocumentImporter) c.documentImporterProvider.get(), c.playerBroadcasterProvider.get());
        // Set before the service is built, so any lookup of this provider from here on yields this
        // controller.
        c.playbackControllerProvider = () -> controller;
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        // Passes the service's binder to the connection as a bind would; there is no component
        // name, so null goes in its place.
        c.playerServiceController().connector.connection.onServiceConnected(null, service.binder);
        return service;
    }

    /** The media id the service's player holds once its queue is loaded, or null after 10 s. */
    static String playing(PlayerService service) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000L;
        MediaItem item = null;
        // Polls every 20 ms and drains the main looper each round, so posted work can reach the
        // player before the next check.
        while (item == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            item = service.playbackController.player.getCurrentMediaItem();
        }
        // Null means the player held no item within the 10 s.
        return item == null ? null : item.mediaId;
    }
}
