/*
 * Checks that ShuffledMediaSource, playing one file of a twenty-file disk split over two folders,
 * queues that file at index 5 with fifteen other distinct files of the disk around it. The load
 * runs on the source's executor and posts back to the main looper. The test therefore waits for a
 * task queued behind the load, then drains the looper before reading the queue.
 */
package app.playback2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.exoplayer2.ExoPlayer;

import java.io.File;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shuffled disk queue: the played file, then distinct other files of the disk around it. */
@RunWith(RobolectricTestRunner.class)
public class ShuffledMediaSourceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void playingAFileSurroundsItWithOtherFilesOfTheDiskEachOnce() throws Exception {
        File root = folder.newFolder("disk");
        HashSet<String> all = new HashSet<>();
        for (int i = 1; i <= 20; i++) {
            // Files 1 to 10 go in folder a and 11 to 20 in folder b, so the queue can draw from
            // both folders of the disk.
            File dir = new File(root, i <= 10 ? "a" : "b");
            dir.mkdir();
            File file = new File(dir, String.format("%02d.mp3", i));
            file.createNewFile();
            all.add(file.getPath());
        }
        String played = new File(root, "b/17.mp3").getPath();
        ExoPlayer player = new ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build();
        ShuffledMediaSource source = new ShuffledMediaSource(root.getPath(), null, Looper.getMainLooper());

        source.enqueueLoad(player, played, true, 0L, false);
        CountDownLatch done = new CountDownLatch(1);
        // Counts down only after the load's earlier work on the executor, with a 10 s limit.
        source.executor.execute(done::countDown);
        done.await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        // Sixteen items: five before the played file, the file itself, and ten after.
        assertEquals(16, player.getMediaItemCount());
        assertEquals(5, player.getCurrentMediaItemIndex());
        assertEquals(played, player.getCurrentMediaItem().mediaId);
        HashSet<String> others = new HashSet<>();
        for (int i = 0; i < player.getMediaItemCount(); i++) {
            if (i != 5) {
                others.add(player.getMediaItemAt(i).mediaId);
            }
        }
        // Fifteen slots giving fifteen distinct ids means no file repeats, and the played file is
        // not among them.
        assertEquals(15, others.size());
        assertFalse(others.contains(played));
        assertTrue(all.containsAll(others));
        player.release();
    }
}
