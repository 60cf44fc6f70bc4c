/*
 * Checks that a tagged MP3 handed to the bound service's player ends up as the title and text of
 * the service's notification. The static members are shared with other tests. playTaggedTrack
 * binds the service to a fresh scripted database, writes the file with taggedMp3, sets it as the
 * player's only item and polls the main looper until the caller's condition holds. LocalServers is
 * the rule other tests use to point the cover lookups at local ports.
 */
package com.fenleno.car.mp3carplayer.framework.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import app.media2.AudioMetadataReaderTest;
import app.dao.ScriptedDatabase;
import app.playback2.BaseQueueHandler;
import app.visualizer.PlayerScreenTest;

import java.io.File;
import java.util.function.Predicate;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.mp3.MP3File;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A new current track, as the player's queue change hands it through the controller's queue store to the service,
 * reaches the notification 1234 with its tags. (The widgets' partial update goes to the platform's widget service,
 * which Robolectric's AppWidgetManager does not take, so it is not checked here.)
 */
@RunWith(RobolectricTestRunner.class)
public class TrackChangeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public LocalServers servers = new LocalServers();

    /** Points the cover clients at this machine while a test runs. */
    public static final class LocalServers extends ExternalResource {
        @Override
        protected void before() {
            System.setProperty("mp3carplayer.covers.url", "http://localhost:8081/");
            System.setProperty("mp3carplayer.discogs.url", "http://localhost:8082/");
        }

        @Override
        protected void after() {
            // clearProperty removes both keys entirely after each test.
            System.clearProperty("mp3carplayer.covers.url");
            System.clearProperty("mp3carplayer.discogs.url");
        }
    }

    /**
     * Starts the service as the app does and hands its player a file tagged with the title and artist; idles the
     * main looper until done says the new track has reached it (at most 20 s).
     */
    public static PlayerService playTaggedTrack(TemporaryFolder folder, String title, String artist,
            Predicate<PlayerService> done) throws Exception {
        PlayerService service = PlayerScreenTest.bindService(new ScriptedDatabase());
        File track = taggedMp3(folder, title, artist);
        // setMediaItem replaces whatever the queue held with this one file.
        service.playbackController.player.setMediaItem(BaseQueueHandler.pathTrack(track.getPath()));
        long deadline = System.currentTimeMillis() + 20_000L;
        // Each pass idles the main looper and sleeps 10 ms so the player's threads can run.
        while (!done.test(service) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The service is returned whether or not done held by the deadline, and the caller's own
        // assertions decide.
        return service;
    }

    /** Silent MP3 frames with an ID3 title and artist. */
    public static File taggedMp3(TemporaryFolder folder, String title, String artist) throws Exception {
        // The name is always track.mp3, so one call per folder; TemporaryFolder.newFile throws if
        // the file already exists.
        File file = AudioMetadataReaderTest.writeMp3(folder.newFile("track.mp3"), 40);
        MP3File mp3 = (MP3File) AudioFileIO.read(file);
        // An MP3 without a tag gets jaudiotagger's default tag type, created and attached to the
        // file object.
        Tag tag = mp3.getTagOrCreateAndSetDefault();
        tag.setField(FieldKey.TITLE, title);
        tag.setField(FieldKey.ARTIST, artist);
        // commit writes the tag back into the file on disk.
        mp3.commit();
        return file;
    }

    @Test
    public void aNewTracksTagsReachTheNotification() throws Exception {
        // Done as soon as a notification with the service's id is posted.
        PlayerService service = playTaggedTrack(folder, "Song", "Singer",
                s -> shadowOf(s.notificationManager).getNotification(PlayerService.NOTIFICATION_ID) != null);
        Notification shown = shadowOf(service.notificationManager).getNotification(PlayerService.NOTIFICATION_ID);
        // The title tag shows as the notification title and the artist as its text.
        assertEquals("Song", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Singer", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
