/*
 * Builds the real player screen over a PlayerService whose stores answer from a ScriptedDatabase,
 * and checks what reaches the screen from the service. setUp has to run in order: clear androidx's
 * cached view model factory, register the bound service with the application, script the profile
 * answer, and only then show the fragment, whose view model binds to the service on start.
 * tearDown destroys the service and clears the factory again. bindService, show and
 * forgetViewModelFactory are public and static so that other test classes can build the same
 * setup.
 */
package app.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.dao.ScriptedDatabase;
import app.di.PlaybackModule;
import app.di.PlayerComponent;
import app.di.PlaybackControllerProvider;
import app.player2.PlaybackState;
import app.player2.RecentDiskStore;
import app.player2.ProfileCreator;
import app.player2.TrackHistory;
import app.spectrum.SpectrumBands;
import adapters.CoverPagerAdapter;
import dagger.internal.DoubleCheck;
import routes.DisplayItem;

import com.fenleno.car.mp3carplayer.R;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.framework.service.PlaybackJobsTest;
import com.fenleno.car.mp3carplayer.framework.service.PlayerService;
import com.fenleno.car.mp3carplayer.framework.service.TrackChangeTest;
import com.fenleno.car.mp3carplayer.ui.fragments.main.AudioPlayerFragment;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import java.io.ByteArrayOutputStream;
import java.io.File;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.mp3.MP3File;
import org.jaudiotagger.tag.images.Artwork;
import org.jaudiotagger.tag.images.ArtworkFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The player screen as it is built, bound to the player service: a queued file's tags and cover reach it (J1),
 * the audio of a file the service plays reaches its renderer, and vertical flings step through the effects (J9).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public TrackChangeTest.LocalServers servers = new TrackChangeTest.LocalServers();

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty scripted
     * database.
     */
    private final ScriptedDatabase db = new ScriptedDatabase();
    private PlayerService service;
    private AudioPlayerFragment screen;

    @Before
    public void setUp() throws Exception {
        forgetViewModelFactory();
        service = bindService(db);
        // The profile lookup of the main view model's start is hidden SQL: a scripted database answers it.
        db.answer(new Object[]{1L});
        // The now-playing panels inside the screen look their popup's inflater up under a hidden
        // service name, so they stop while their views are made; a closing window keeps them out
        // by the screen's own rule, the rest of the screen is built as usual.
        screen = show(new AudioPlayerFragment(), true);
    }

    /**
     * Points the app component's stores at db, as their SQL is hidden, and binds a player service
     * built over that component to the app, as the main view model's bindService finds it
     * (with TrackChangeTest.LocalServers pointing the cover clients at this machine).
     */
    public static PlayerService bindService(ScriptedDatabase db) {
        PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();
        PlayerComponent c = app.appComponent;
        ProfileCreator counter = new ProfileCreator(db);
        // Each provider is replaced with a lambda that returns one shared instance, so everything
        // injected with it sees the same object over db.
        c.trackCounterProvider = () -> counter;
        TrackHistory liked = new TrackHistory(db);
        c.trackHistoryProvider = () -> liked;
        PlaybackState state = new PlaybackState(db);
        c.playbackStateProvider = () -> state;
        RecentDiskStore saved = new RecentDiskStore(db);
        c.recentDiskStoreProvider = () -> saved;
        // DoubleCheck.provider builds the controller once and then returns that same instance; it
        // reads c.playbackStateProvider after the replacement above, so the controller uses the
        // scripted state.
        c.playbackControllerProvider = DoubleCheck.provider(new PlaybackControllerProvider(new PlaybackModule(),
                c.playerSettingsProvider, c.playbackStateProvider, c.diskScannerProvider, c.lastFmCoverSourceProvider,
                c.discogsCoverSourceProvider, c.playerComponentsProvider, c.documentImporterProvider,
                c.playerBroadcasterProvider));
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        // A later bind to this component name gets the service's binder directly, with no real
        // service start.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayerService.class), service.onBind(null));
        return service;
    }

    /** Adds the fragment to a new window, closing when asked, shows the window and runs the main looper. */
    public static <T extends Fragment> T show(T fragment, boolean closing) {
        ActivityController<AppCompatActivity> activity = Robolectric.buildActivity(AppCompatActivity.class).create().start();
        if (closing) {
            // finish() only marks the window as finishing; the controller still resumes and shows
            // it below.
            activity.get().finish();
        }
        activity.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        activity.resume().visible();
        // Idling runs the work posted while resuming, so the screen is laid out when it is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** androidx keeps the view model factory of the first Application in a static; each test has its own. */
    public static void forgetViewModelFactory() throws Exception {
        // Reads the private static field by name; if androidx renames it, getDeclaredField throws
        // NoSuchFieldException and every test here fails in setUp.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        // The service goes first, then the factory is cleared, the reverse of setUp.
        service.onDestroy();
        forgetViewModelFactory();
    }

    @Test
    public void aQueuedFilesTagsAndCoverReachTheScreen() throws Exception {
        File track = TrackChangeTest.taggedMp3(folder, "Song", "Singer");
        MP3File mp3 = (MP3File) AudioFileIO.read(track);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 800 by 800 PNG embedded as the file's artwork, larger than the cover size checked
        // below.
        Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Artwork artwork = ArtworkFactory.getNew();
        artwork.setBinaryData(png.toByteArray());
        artwork.setMimeType("image/png");
        mp3.getTag().setField(artwork);
        mp3.commit();

        service.playbackController.player.setMediaItem(
                new MediaItem.Builder().setMediaId(track.getPath()).setUri(Uri.fromFile(track)).build());
        CoverPagerAdapter pages = (CoverPagerAdapter) screen.pager.getAdapter();
        // Gives the cover load up to 20 seconds of wall time, idling the main looper 10 ms at a
        // time, since the load finishes on other threads and posts back.
        long deadline = System.currentTimeMillis() + 20_000L;
        while ((pages.items.isEmpty() || pages.items.get(0).cover == null) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        DisplayItem page = pages.items.get(0);
        assertEquals("Song", page.title);
        assertEquals("Singer", page.artist);
        // The 800-pixel artwork arrives 600 wide, so the cover is resized on its way to the pager.
        assertEquals(600, page.cover.getWidth());
        ImageView small = screen.getView().findViewById(R.id.cover);
        // The small cover view shows the very thumbnail Bitmap of the first page, not a copy.
        assertSame(page.thumbnail, ((BitmapDrawable) small.getDrawable()).getBitmap());
    }

    @Test
    public void theScreensRendererReadsTheSpectrumOfTheFilePlaying() throws Exception {
        File disk = folder.newFolder("disk");
        File tone = PlaybackJobsTest.wav(new File(disk, "tone.wav"), 60);
        ((PlayerApplication) RuntimeEnvironment.getApplication()).appComponent.playerSettings().setStorageIndex(1);
        db.keep(PlaybackJobsTest.stored(disk, 1, null, 0));
        // The screen and the service share one processor instance, which is how audio played by
        // the service reaches the screen's renderer.
        assertSame(service.playbackController.fftProcessor, screen.fftProcessor);
        // Long press: the visualizer card replaces the covers.
        screen.toggleVisualizer();

        // Playing: the service's player listener turns the analysis on, and the sink's tap hands each chunk's FFT
        // to the screen's renderer.
        screen.viewModel.serviceController.playFolder(tone.getPath());
        ExoPlayer player = service.playbackController.player;
        // The sink fills its buffer before the player starts, while the analysis is off and hands on silence
        // (all bins 0): until the spectrum of sound arrives.
        PlaybackJobsTest.playUntil(player, () -> peak(screen.visualizer.spectrum) > 0);
        // The 2048-point FFT's bin nearest the tone.
        assertEquals(Math.round(PlaybackJobsTest.TONE / (2 * Math.PI) * 2048), peak(screen.visualizer.spectrum));
    }

    /** The loudest bin of a spectrum (0 if all are silent), -1 without one. */
    private static int peak(SpectrumBands spectrum) {
        // No spectrum yet gives -1 and an all-silent one gives 0, so the playUntil condition above
        // stays false in both cases.
        if (spectrum == null) {
            return -1;
        }
        int peak = 0;
        // A strict comparison keeps the lowest index on ties, so an all-zero spectrum reports bin
        // 0.
        for (int k = 1; k < spectrum.magnitudes.length; k++) {
            if (spectrum.magnitudes[k] > spectrum.magnitudes[peak]) {
                peak = k;
            }
        }
        return peak;
    }

    @Test
    public void flingsUpAndDownStepThroughTheEffectsAndWrapAround() {
        // The two shader effects the render thread makes on its GL context (none under Robolectric).
        for (int i = 0; i < 2; i++) {
            // Two effects that draw nothing, enough to test stepping and wrapping without a GL
            // context.
            screen.visualizerEffects.add(new VisualizerEffect() {
                @Override
                public void draw(int width, int height) {
                }
            });
        }
        View view = screen.getView();
        // Starting on the first effect, an upward fling steps to the second, a second upward one
        // wraps back to the first, and a downward one steps back to the second.
        fling(view, -300);
        assertSame(screen.visualizerEffects.get(1), screen.visualizer.controls.effect);
        fling(view, -300);
        assertSame(screen.visualizerEffects.get(0), screen.visualizer.controls.effect);
        fling(view, 300);
        assertSame(screen.visualizerEffects.get(1), screen.visualizer.controls.effect);
    }

    private static void fling(View view, float dy) {
        // Presses at y 300, moves a quarter of dy every 10 ms and lifts at full dy after 40 ms, so
        // 300 pixels take 0.04 s, about 7500 pixels per second.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 3; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, 300 + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }
}
