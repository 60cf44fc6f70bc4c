/*
 * Checks how LocalQueueHandler fills an ExoPlayer's queue from a folder of twenty files. Each test
 * asks for a load, calls settle to wait for the handler's executor and then drain the main looper,
 * and reads the queue's media ids back. Under repeat-all the handler queues five files before the
 * played one and nine after it, wrapping round the folder's end. When the last item is reached,
 * ensureLoaded tops the queue up ahead and trims it behind.
 */
package app.playback2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.dao.RepeatMode;

import com.google.android.exoplayer2.ExoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The folder queue's window: files before and after the played one, topped up at the end. */
@RunWith(RobolectricTestRunner.class)
public class LocalQueueHandlerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File root;
    private ExoPlayer player;
    private LocalQueueHandler handler;

    @Before
    public void setUp() throws Exception {
        root = folder.newFolder("disk");
        File album = new File(root, "album");
        album.mkdir();
        for (int i = 1; i <= 20; i++) {
            // Zero-padded names 01 to 20 sort in number order, which every expected list below
            // assumes.
            new File(album, String.format("%02d.mp3", i)).createNewFile();
        }
        player = new ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build();
        // The handler gets the main looper, the one the player runs on, so what it posts there
        // runs only when settle drains that looper.
        handler = new LocalQueueHandler(root.getPath(), RepeatMode.ALL, Looper.getMainLooper());
    }

    @After
    public void tearDown() {
        player.release();
    }

    private String track(int n) {
        // Builds the same path string the handler uses as a media id, so ids compare as plain
        // strings.
        return new File(root, String.format("album/%02d.mp3", n)).getPath();
    }

    private List<String> queue() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < player.getMediaItemCount(); i++) {
            ids.add(player.getMediaItemAt(i).mediaId);
        }
        return ids;
    }

    /** Lets the loader's thread finish, then runs what it posted to the player's thread. */
    private void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // This task is queued after the load, so when it counts down the loader's earlier work on
        // that executor has run; the wait gives up after 10 s.
        handler.executor.execute(done::countDown);
        done.await(10, TimeUnit.SECONDS);
        // Runs what the loader posted to the main looper, which is where the player's queue
        // actually changes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playingAFolderStartsAtItsFirstFile() throws Exception {
        handler.enqueueLoad(player, new File(root, "album").getPath(), true, 1500L, false);
        settle();

        assertEquals(track(1), player.getCurrentMediaItem().mediaId);
        // The five before it wrap round to the folder's end, as the files after the last one do.
        List<String> expected = new ArrayList<>();
        // With track 1 at index 5, indices 0 to 4 wrap to tracks 16 to 20, followed by 1 and the
        // nine after it: fifteen items.
        for (int i = 16; i <= 20; i++) {
            expected.add(track(i));
        }
        for (int i = 1; i <= 10; i++) {
            expected.add(track(i));
        }
        assertEquals(expected, queue());
        assertEquals(5, player.getCurrentMediaItemIndex());
        // A folder starts at its first file from position 0, even though 1500 ms was passed.
        assertEquals(0L, player.getCurrentPosition());
    }

    @Test
    public void aFileQueuesFiveBeforeAndNineAfterAndTheLastOneTopsUpWrappingAndTrimsBehind() throws Exception {
        handler.enqueueLoad(player, track(7), true, 1500L, false);
        settle();

        List<String> expected = new ArrayList<>();
        // Track 7 at index 5: tracks 2 to 6 before it, then 7, then 8 to 16 after it, fifteen ids.
        for (int i = 2; i <= 16; i++) {
            expected.add(track(i));
        }
        assertEquals(expected, queue());
        assertEquals(5, player.getCurrentMediaItemIndex());
        assertEquals(track(7), player.getCurrentMediaItem().mediaId);
        // A single file keeps the start position passed to enqueueLoad.
        assertEquals(1500L, player.getCurrentPosition());

        // Moving to the last item, track 16, leaves nothing after it, which is the case
        // ensureLoaded tops up.
        player.seekTo(player.getMediaItemCount() - 1, 0L);
        CountDownLatch loaded = new CountDownLatch(1);

        handler.ensureLoaded(player, player.getCurrentMediaItem(), loaded::countDown);
        settle();

        // The callback has run by the time the top-up reached the queue.
        assertEquals(0L, loaded.getCount());
        expected.clear();
        // Nine after track 16 wrap past 20 to tracks 1 to 5, and tracks 2 to 5 are dropped from
        // the front, leaving 6 to 15 before it: 20 items with track 16 at index 10.
        for (int i = 6; i <= 20; i++) {
            expected.add(track(i));
        }
        for (int i = 1; i <= 5; i++) {
            expected.add(track(i));
        }
        assertEquals(expected, queue());
        // The current item stays on track 16 although both ends of the queue were rewritten.
        assertEquals(track(16), player.getCurrentMediaItem().mediaId);
    }
}
