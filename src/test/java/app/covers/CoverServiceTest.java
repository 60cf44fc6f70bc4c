/*
 * Tests CoverService against CoverServerStandIn, a local server that serves the PNG written in
 * setUp. The mp3carplayer.covers.url property is set to that server before the service is built,
 * while the service's own base URL uses the reserved .invalid domain, which never resolves. The
 * tests cover the album query's key and user agent, image loading through the service's Picasso,
 * the HTTP cache with and without a network, and how TrackCoverHandler treats a track without an
 * album.
 */
package app.covers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm.NetAlbum;
import com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm.NetTrack;
import com.fenleno.car.mp3carplayer.network.CoverNotFoundException;
import com.google.gson.Gson;

import covers.CoverServerStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executors;

import io.reactivex.rxjava3.core.Single;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

/** J4: the Last.fm client and the image loader, against the local cover server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CoverServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CoverServerStandIn server;
    private CoverService service;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // A 40x30 PNG, so the loaded bitmap's width can be checked; the lookups below use the same
        // artist and album names as the file name.
        File images = folder.newFolder("covers");
        try (FileOutputStream out = new FileOutputStream(new File(images, "Singer - Record.png"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server = new CoverServerStandIn(images);
        System.setProperty("mp3carplayer.covers.url", server.baseUrl());
        context = RuntimeEnvironment.getApplication();
        // KEY is the api key every request must carry.
        service = new CoverService(context, "KEY", "http://covers.invalid/");
    }

    @After
    public void tearDown() {
        // Cleared so that later tests in the same JVM are not sent to a stopped server.
        System.clearProperty("mp3carplayer.covers.url");
        server.stop();
    }

    @Test
    public void albumLookupCarriesKeyAndAgentAndGivesLoadableImage() throws Exception {
        Response<NetAlbum> reply = service.api.getAlbumInfo("Singer", "Record").blockingGet();

        assertTrue(reply.isSuccessful());
        assertEquals("Record", reply.body().album.name);
        String request = server.requests.get(0);
        // The first recorded request must name the album.getInfo method and carry the key; passing
        // the request as the message prints it if the check fails.
        assertTrue(request, request.contains("method=album.getInfo") && request.contains("api_key=KEY"));
        // The request record must end with the user agent, which is the package name.
        assertTrue(request, request.endsWith(" " + context.getPackageName()));
        // Picks the extralarge URL from the album's image list, which is the URL Picasso then
        // loads.
        String url = CoverService.pickImageUrl("extralarge", reply.body().album.images);
        // Picasso refuses synchronous loads on the main thread, as the app loads on its pools.
        Bitmap bitmap = Executors.newSingleThreadExecutor()
                .submit(() -> service.picasso.load(url).get()).get();
        assertEquals(40, bitmap.getWidth());

        Response<NetTrack> track = service.api.getTrackInfo("Singer", "Nothing").blockingGet();
        assertFalse(track.isSuccessful());
        assertEquals(404, track.code());
    }

    @Test
    public void repliesAreCachedHalfAnHourAndServedOffline() throws Exception {
        // This call is the only one that reaches the server; the count of 1 below proves the
        // second call was answered from the cache.
        service.api.getAlbumInfo("Singer", "Record").blockingGet();
        // The server says no-store, but the client keeps every reply for 30 minutes.
        assertTrue(service.api.getAlbumInfo("Singer", "Record").blockingGet().isSuccessful());
        assertEquals(1, server.requests.size());

        // Clearing the active network makes the service treat the device as offline.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertTrue(service.api.getAlbumInfo("Singer", "Record").blockingGet().isSuccessful());
        // Offline, what is not cached is not asked for: OkHttp answers 504.
        assertEquals(504, service.api.getAlbumInfo("Singer", "Other").blockingGet().code());
        // Still one request: neither offline call reached the server.
        assertEquals(1, server.requests.size());
    }

    @Test
    public void aTrackFoundWithoutAnAlbumIsNoCover() throws Throwable {
        // A reply with a track name and no album field, parsed with Gson as a real reply would be.
        NetTrack reply = new Gson().fromJson("{\"track\":{\"name\":\"Song\"}}", NetTrack.class);

        // apply gives back a Single, which must fail with CoverNotFoundException instead of
        // emitting a cover.
        Single<?> cover = (Single<?>) new TrackCoverHandler(service).apply(Response.success(reply));

        cover.test().assertError(CoverNotFoundException.class);
    }
}
