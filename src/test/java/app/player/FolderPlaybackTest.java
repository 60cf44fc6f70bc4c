package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.dao.RepeatMode;
import app.playback2.LocalQueueHandler;
import app.player.datasource.ProxyDataSource;
import app.visualizer.DelayAudioProcessor;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A file chosen in a folder plays through the player as the service assembles it (the renderers
 * factory's sink with the app's processor, the app's data source), then the next file of the
 * folder follows.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderPlaybackTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Some seconds of a 16-bit mono 44.1 kHz tone. */
    public static File wav(File file, int seconds) throws Exception {
        int rate = 44100;
        int frames = rate * seconds;
        ByteBuffer data = ByteBuffer.allocate(44 + frames * 2).order(ByteOrder.LITTLE_ENDIAN);
        data.put("RIFF".getBytes()).putInt(36 + frames * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(frames * 2);
        for (int i = 0; i < frames; i++) {
            data.putShort((short) (Math.sin(i * 0.06) * 8000));
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.array());
        }
        return file;
    }

    @Test
    public void chosenFilePlaysThroughTheAppsSinkAndTheNextFileFollows() throws Exception {
        File root = folder.newFolder("disk");
        File first = wav(new File(root, "01.wav"), 1);
        File second = wav(new File(root, "02.wav"), 1);
        Context context = RuntimeEnvironment.getApplication();
        DelayAudioProcessor delay = new DelayAudioProcessor();
        DefaultAudioSink sink = new DefaultAudioSink.Builder(context)
                .setAudioProcessors(new AudioProcessor[]{delay}).build();
        ExoPlayer player = new ExoPlayer.Builder(context, new CustomRenderersFactory(context, sink),
                new DefaultMediaSourceFactory(() -> new ProxyDataSource(context, context.getContentResolver(), null))).build();
        LocalQueueHandler queue = new LocalQueueHandler(root.getPath(), RepeatMode.ALL, Looper.getMainLooper());

        queue.enqueueLoad(player, first.getPath(), true, 0L, true);
        CountDownLatch loaded = new CountDownLatch(1);
        queue.executor.execute(loaded::countDown);
        loaded.await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first.getPath(), player.getCurrentMediaItem().mediaId);
        assertEquals(second.getPath(), player.getMediaItemAt(player.getCurrentMediaItemIndex() + 1).mediaId);

        long deadline = System.currentTimeMillis() + 30_000L;
        while (player.getPlaybackState() != Player.STATE_ENDED && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }

        assertNull(player.getPlayerError());
        assertEquals(44100, delay.outputFormat.sampleRate);
        assertEquals(second.getPath(), player.getCurrentMediaItem().mediaId);
        assertTrue(player.getCurrentPosition() > 0);
        player.release();
    }
}
