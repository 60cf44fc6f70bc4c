package app.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.dao.ScriptedDatabase;
import app.player2.TrackCounter;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.framework.service.PlayerService;
import com.fenleno.car.mp3carplayer.ui.fragments.main.AudioPlayerFragment;
import com.google.android.exoplayer2.audio.AudioProcessor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * J9 joined: the player screen, once the service it binds hands over its player, feeds its visualizer from the
 * spectrum tap the service put in the player's audio sink; with the visualizer card shown (long press), the audio
 * through that tap reaches the renderer the screen draws from.
 */
@RunWith(RobolectricTestRunner.class)
public class SpectrumToScreenTest {

    @After
    public void tearDown() {
        System.clearProperty("mp3carplayer.covers.url");
        System.clearProperty("mp3carplayer.discogs.url");
    }

    @Test
    public void theScreensRendererReadsTheSpectrumOfTheServicesAudioSink() throws Exception {
        System.setProperty("mp3carplayer.covers.url", "http://localhost:8081/");
        System.setProperty("mp3carplayer.discogs.url", "http://localhost:8082/");
        PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();
        // The profile lookup of the main view model's start is hidden SQL: a scripted database answers it.
        ScriptedDatabase db = new ScriptedDatabase();
        db.answer(new Object[]{1L});
        TrackCounter counter = new TrackCounter(db);
        app.appComponent.trackCounterProvider = () -> counter;

        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayerService.class), service.onBind(null));

        ActivityController<AppCompatActivity> activity = Robolectric.buildActivity(AppCompatActivity.class).create().start();
        // The player controls inside the screen read the stored state (hidden SQL); a closing window
        // keeps them out by the screen's own rule, the rest of the screen is built as usual.
        activity.get().finish();
        AudioPlayerFragment screen = new AudioPlayerFragment();
        activity.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, screen).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        FftAudioProcessor tap = service.playbackController.stateTracker;
        assertSame(tap, screen.swipeHandler);
        // Long press: the visualizer card replaces the covers.
        screen.stop();
        // Playing: the service's player listener turns the analysis on.
        service.playbackController.player.setPlayWhenReady(true);
        shadowOf(Looper.getMainLooper()).idle();

        tap.configure(new AudioProcessor.AudioFormat(44100, 1, 2));
        tap.flush();
        double hz = 256 * 44100.0 / 2048;
        ByteBuffer pcm = ByteBuffer.allocateDirect(8192 * 2).order(ByteOrder.nativeOrder());
        for (int i = 0; screen.visualizer.spectrum == null && i < 20; i++) {
            pcm.clear();
            for (int f = 0; f < 8192; f++) {
                pcm.putShort((short) (12000 * Math.sin(2 * Math.PI * hz * (i * 8192 + f) / 44100)));
            }
            pcm.flip();
            tap.queueInput(pcm);
            tap.getOutput();
        }
        assertNotNull(screen.visualizer.spectrum);
        float[] magnitudes = screen.visualizer.spectrum.magnitudes;
        int peak = 0;
        for (int k = 1; k < magnitudes.length; k++) {
            if (magnitudes[k] > magnitudes[peak]) {
                peak = k;
            }
        }
        assertEquals(256, peak);
    }
}
