package app.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.dao.ScriptedDatabase;
import app.player2.TrackCounter;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.framework.service.PlayerService;
import com.fenleno.car.mp3carplayer.ui.fragments.main.AudioPlayerFragment;
import com.google.android.exoplayer2.audio.AudioProcessor;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * J9 on the player screen as it is built, bound to the player service: the audio of the service's sink reaches
 * the screen's renderer, and the vertical flings step through the effects with wrap-around.
 */
@RunWith(RobolectricTestRunner.class)
public class SpectrumToScreenTest {
    private PlayerService service;
    private AudioPlayerFragment screen;

    @Before
    public void setUp() throws Exception {
        // androidx keeps the view model factory of the first Application in a static; each test has its own.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        System.setProperty("mp3carplayer.covers.url", "http://localhost:8081/");
        System.setProperty("mp3carplayer.discogs.url", "http://localhost:8082/");
        PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();
        // The profile lookup of the main view model's start is hidden SQL: a scripted database answers it.
        ScriptedDatabase db = new ScriptedDatabase();
        db.answer(new Object[]{1L});
        TrackCounter counter = new TrackCounter(db);
        app.appComponent.trackCounterProvider = () -> counter;

        service = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayerService.class), service.onBind(null));

        ActivityController<AppCompatActivity> activity = Robolectric.buildActivity(AppCompatActivity.class).create().start();
        // The player controls inside the screen read the stored state (hidden SQL); a closing window
        // keeps them out by the screen's own rule, the rest of the screen is built as usual.
        activity.get().finish();
        screen = new AudioPlayerFragment();
        activity.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, screen).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        System.clearProperty("mp3carplayer.covers.url");
        System.clearProperty("mp3carplayer.discogs.url");
    }

    @Test
    public void theScreensRendererReadsTheSpectrumOfTheServicesAudioSink() throws Exception {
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

    @Test
    public void flingsUpAndDownStepThroughTheEffectsAndWrapAround() {
        // The two shader effects the render thread makes on its GL context (none under Robolectric).
        for (int i = 0; i < 2; i++) {
            screen.playModes.add(new VisualizerEffect() {
                @Override
                public void draw(int width, int height) {
                }
            });
        }
        View view = screen.getView();
        fling(view, -300);
        assertSame(screen.playModes.get(1), screen.visualizer.controls.effect);
        fling(view, -300);
        assertSame(screen.playModes.get(0), screen.visualizer.controls.effect);
        fling(view, 300);
        assertSame(screen.playModes.get(1), screen.visualizer.controls.effect);
    }

    private static void fling(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 3; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, 300 + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }
}
