/*
 * Checks the web cover lookup that ExternalAppPreferenceHandler runs for a TrackMetadata through
 * CoverRepository. The repository asks the two cover sources under the given CoverSettings and
 * merges what it finds into the same item. A local cover server serves images from a temporary
 * covers folder and is reached through the mp3carplayer.covers.url system property. tearDown
 * clears the property and stops the server. The tests cover a track hit after an album miss, a
 * miss on every request, and a search reply from the second source that names a release.
 */
package app.media2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;

import app.covers.CoverService;
import app.mediastore.LastFmCoverSource;
import app.model.TrackMetadata;
import app.webcover.DiscogsCoverSource;

import binding.DiscogsClients;

import com.sun.net.httpserver.HttpServer;

import covers.CoverServerStandIn;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J3: a loaded item's web cover lookup (by album, then by track) merged into the item. */
@RunWith(RobolectricTestRunner.class)
public class WebCoverLookupTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CoverServerStandIn server;
    private LastFmCoverSource lastFm;
    private DiscogsCoverSource discogs;

    @Before
    public void setUp() throws Exception {
        File images = folder.newFolder("covers");
        // The only image is named by artist and title; the tests show it answers the track lookup
        // but never the album lookup.
        try (FileOutputStream out = new FileOutputStream(new File(images, "Singer - Song.png"))) {
            Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server = new CoverServerStandIn(images);
        // Set before the sources below are created, and cleared in tearDown.
        System.setProperty("mp3carplayer.covers.url", server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        lastFm = new LastFmCoverSource(new CoverService(context, "KEY", "http://covers.invalid/"));
        discogs = new DiscogsCoverSource(new DiscogsClients(context, "TOKEN", "http://discogs.invalid/"));
    }

    @After
    public void tearDown() {
        System.clearProperty("mp3carplayer.covers.url");
        server.stop();
    }

    /**
     * Builds an item from the three fields, runs the handler's Maybe to completion, and checks
     * that it emits the very item passed in, so every result is read from that object.
     */
    private TrackMetadata lookUp(CoverSettings settings, String artist, String album, String title) {
        TrackMetadata item = new TrackMetadata();
        item.artist = artist;
        item.album = album;
        item.title = title;
        CoverRepository repository = new CoverRepository(lastFm, discogs, settings);
        Maybe<?> found = (Maybe<?>) new ExternalAppPreferenceHandler(repository).apply(item);
        // The app runs the lookup on its thumbnail pool; Picasso refuses the main thread.
        assertSame(item, found.subscribeOn(Schedulers.io()).blockingGet());
        return item;
    }

    @Test
    public void albumMissThenTrackHitGivesCoverAndThumbnail() {
        TrackMetadata item = lookUp(new CoverSettings(true, false, true, false, false), "Singer", "Record", "Song");

        // The 800-pixel image comes back at full width, together with a 200-pixel-wide thumbnail.
        assertEquals(800, item.cover.getWidth());
        assertEquals(200, item.thumbnail.getWidth());
        // With replaceExisting the found album's name replaces the tag's.
        assertEquals("Song", item.album);
        assertEquals("Song", item.title);
    }

    @Test
    public void everySourceFailingKeepsTheItem() {
        // Artist Nobody matches no image, so both requests get 404, and the item keeps its tag
        // album and has no cover.
        TrackMetadata item = lookUp(new CoverSettings(true, false, false, false, false), "Nobody", "Record", "Song");

        assertNull(item.cover);
        assertEquals("Record", item.album);
        // Album then track were asked for, each answered 404.
        assertEquals(2, server.requests.size());
    }

    @Test
    public void aSecondSourceReleaseTitledWithoutItsArtistGivesItsCoverAndAlbum() throws Exception {
        // The reply's cover_image points at the local cover server's image path for the same file,
        // so the second source's hit is served from the covers folder.
        String image = server.baseUrl().replace("/2.0/", "/image/Singer%20-%20Song.png");
        byte[] reply = ("{\"results\":[{\"title\":\"Hits\",\"cover_image\":\"" + image + "\"}]}")
                .getBytes(StandardCharsets.UTF_8);
        // A separate server on a free loopback port answers every path with the fixed JSON search
        // reply.
        HttpServer search = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        search.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        search.start();
        // The property is set before the new DiscogsCoverSource is built, which replaces the one
        // built in setUp.
        System.setProperty("mp3carplayer.discogs.url", "http://localhost:" + search.getAddress().getPort() + "/");
        try {
            discogs = new DiscogsCoverSource(new DiscogsClients(RuntimeEnvironment.getApplication(), "TOKEN", "http://discogs.invalid/"));
            TrackMetadata item = lookUp(new CoverSettings(false, true, true, false, false), "Singer", "Record", "Song");

            assertEquals(800, item.cover.getWidth());
            // The release title Hits becomes the album, while the artist stays Singer.
            assertEquals("Hits", item.album);
            assertEquals("Singer", item.artist);
        } finally {
            // Cleared and stopped in finally, so a failed assertion cannot leave the search server
            // running or the property set for later tests.
            System.clearProperty("mp3carplayer.discogs.url");
            search.stop(0);
        }
    }
}
