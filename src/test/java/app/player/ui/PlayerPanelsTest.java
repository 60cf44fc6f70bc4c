/*
 * Drives the player screen and the controls bar against a real bound PlayerService whose ExoPlayer
 * plays generated MP3 files, with stored state answered by a ScriptedDatabase. setUp and tearDown
 * reset androidx's view model factory, so each test's fragments get view models of this test's
 * application. setUp also queues the profile lookup the main view model makes. queue writes files
 * into a fresh folder and loads them through a LocalQueueHandler. await pumps the main looper
 * until a condition holds or 10 s pass. Tests act through touches, clicks, pager drags or view
 * model calls and check the player, db.log, files on disk or WorkManager.
 */
package app.player.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import adapters.CoverPagerAdapter;
import app.dao.RepeatMode;
import app.dao.ScriptedDatabase;
import app.events.QueueState;
import app.media2.AudioMetadataReaderTest;
import app.playback2.LocalQueueHandler;
import app.player.PlaybackController;
import app.visualizer.PlayerScreenTest;
import queue.QueueEntry;

import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.framework.service.PlayerService;
import com.fenleno.car.mp3carplayer.framework.service.TrackChangeTest;
import com.fenleno.car.mp3carplayer.ui.fragments.main.AudioPlayerFragment;
import com.fenleno.car.mp3carplayer.ui.viewmodels.MainViewModel;
import com.fenleno.car.mp3player.murglar.worker.DownloadWorker;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The player screen's controls acting on the bound player service, built as PlayerScreenTest builds
 * the screen; the stored state they read is hidden SQL, answered by a scripted database.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerPanelsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public TrackChangeTest.LocalServers servers = new TrackChangeTest.LocalServers();

    private final ScriptedDatabase db = new ScriptedDatabase();
    private PlayerService service;
    private ExoPlayer player;

    @Before
    public void setUp() throws Exception {
        PlayerScreenTest.forgetViewModelFactory();
        // Returns the service bound over the scripted db. Its controller's ExoPlayer is what the
        // assertions inspect.
        service = PlayerScreenTest.bindService(db);
        // The main view model's profile lookup.
        db.answer(new Object[]{1L});
        player = service.playbackController.player;
    }

    @After
    public void tearDown() throws Exception {
        PlayerScreenTest.forgetViewModelFactory();
    }

    /** Queues a folder's files as the service's folder queue loads them, the first one current. */
    private void queue(String... names) throws Exception {
        // Every call makes a fresh temporary folder, so file names can repeat between calls
        // without clashing.
        File dir = folder.newFolder();
        for (String name : names) {
            // Writes a playable MP3 with AudioMetadataReaderTest's helper, passing 1000.
            AudioMetadataReaderTest.writeMp3(new File(dir, name), 1000);
        }
        PlaybackController controller = service.playbackController;
        // Replacing the controller's media source makes the service play this folder. The handler
        // is given the main looper, which await keeps idling.
        controller.mediaSource = new LocalQueueHandler(dir.getPath(), RepeatMode.ALL, Looper.getMainLooper());
        // Starts loading at the first name. Loading completes asynchronously, so the player is
        // awaited until it holds every file.
        controller.mediaSource.enqueueLoad(player, new File(dir, names[0]).getPath(), true, 0L, true);
        await(() -> player.getMediaItemCount() >= names.length);
    }

    /**
     * Returns quietly at the deadline instead of failing. Callers assert afterwards, so a timeout
     * shows up as a failed assertion.
     */
    private static void await(BooleanSupplier done) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Each idle advances looper time by 10 ms so delayed messages fire, and the sleep
            // gives background threads time to run.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    /**
     * Down and up 20 ms apart at the same point (100, 300). Two taps 100 ms apart form a double
     * tap.
     */
    private static void tap(View view, long t) {
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    /**
     * A double tap on the screen plays and pauses; a sideways fling seeks only where the seek
     * gestures are on (a setting under a hidden key, off by default); the seeks the gesture calls
     * move 10 s and flash their mark.
     */
    @Test
    public void doubleTapPlaysAndPausesAndTheSeekGesturesStepTenSeconds() throws Exception {
        AudioPlayerFragment screen = PlayerScreenTest.show(new AudioPlayerFragment(), true);
        queue("a.mp3");
        // The loaded file plays.
        await(player::isPlaying);
        View view = screen.getView();
        long t = SystemClock.uptimeMillis();
        // The first double tap pauses the playing file, and the second resumes it.
        tap(view, t);
        tap(view, t + 100);
        assertFalse(player.getPlayWhenReady());
        t = SystemClock.uptimeMillis();
        tap(view, t);
        tap(view, t + 100);
        assertTrue(player.getPlayWhenReady());
        player.pause();

        // From 3000 ms, a right-to-left swipe of 200 px in 20 ms is sent. Seek gestures are off by
        // default, so the position must stay at 3000.
        player.seekTo(3_000);
        t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 300, 0));
        assertEquals(3_000, player.getCurrentPosition());

        // The "+10 s" and "-10 s" marks flash at 15 % of the screen's width.
        View forward = view.findViewById(R.id.title);
        View back = view.findViewById(R.id.artist);
        // The mark width is 15% of the screen width; for example, a 320 px screen gives (int) 48.0
        // = 48.
        int mark = (int) (screen.getScreenWidth() * 0.15f);
        // From 3000 ms, forward gives 13000. Two steps back would reach -7000, but the position
        // stops at 0.
        screen.seekForward();
        ShadowLooper.idleMainLooper();
        assertEquals(13_000, player.getCurrentPosition());
        assertEquals(mark, forward.getLayoutParams().width);
        assertTrue(back.getLayoutParams().width != mark);
        screen.seekBackward();
        screen.seekBackward();
        ShadowLooper.idleMainLooper();
        assertEquals(0, player.getCurrentPosition());
        assertEquals(mark, back.getLayoutParams().width);
    }

    /** A long press swaps the covers for the visualizer, and the next screen opens on it too. */
    @Test
    public void aLongPressSwitchesToTheVisualizerAndItStays() {
        AudioPlayerFragment screen = PlayerScreenTest.show(new AudioPlayerFragment(), true);
        View view = screen.getView();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        // Holding the press for 1 s of looper time passes the long-press timeout before the up
        // event arrives.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 300, 0));
        assertEquals(View.VISIBLE, screen.cardContainer.getVisibility());
        assertEquals(View.INVISIBLE, screen.pager.getVisibility());

        // The next screen's view model looks up the profile again, so another answer is queued
        // before the screen is shown.
        db.answer(new Object[]{1L});
        AudioPlayerFragment next = PlayerScreenTest.show(new AudioPlayerFragment(), true);
        // The visualizer choice persists, so the new screen also opens on it.
        assertEquals(View.VISIBLE, next.cardContainer.getVisibility());
        assertEquals(View.INVISIBLE, next.pager.getVisibility());
    }

    /**
     * Dragging the cover pager to another page plays that queue item (the playlist panel's row tap
     * takes the same seekToQueueIndex, but that panel stops at hidden text before it is shown).
     */
    @Test
    public void draggingTheCoversToAnotherPagePlaysThatItem() throws Exception {
        AudioPlayerFragment screen = PlayerScreenTest.show(new AudioPlayerFragment(), true);
        queue("a.mp3", "b.mp3", "c.mp3");
        CoverPagerAdapter pages = (CoverPagerAdapter) screen.pager.getAdapter();
        ViewPager2 pager = screen.pager;
        // Waits until the pager has one page per queue item and sits on the player's current item,
        // so the drag starts from a settled state.
        await(() -> pages.items.size() == player.getMediaItemCount()
                && pager.getCurrentItem() == player.getCurrentMediaItemIndex());
        int current = player.getCurrentMediaItemIndex();
        pager.beginFakeDrag();
        // Six drags of a tenth of the width each, idling 16 ms between them, move 60% of a page to
        // the left. That is past halfway, so ending the drag settles on the next page.
        for (int i = 0; i < 6; i++) {
            pager.fakeDragBy(-pager.getWidth() / 10f);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        pager.endFakeDrag();
        // The page change reaches the player asynchronously, hence the wait.
        await(() -> player.getCurrentMediaItemIndex() != current);
        assertEquals(current + 1, player.getCurrentMediaItemIndex());
        assertEquals(pages.items.get(current + 1).mediaId, player.getCurrentMediaItem().mediaId);
        assertTrue(player.getPlayWhenReady());
    }

    /** A stored player state row in the columns' lookup order. */
    private static Object[] state(int mode, RepeatMode repeat) {
        // Position 5 is the source mode, position 7 is the repeat mode's ordinal, and position 6
        // holds 1; the rest are null or zero.
        return new Object[]{1, null, null, null, null, mode, 1L, repeat.ordinal(), 0, 0L, null};
    }

    /** One tap of the repeat button from the stored mode: returns the repeat mode it stores. */
    private RepeatMode tapRepeat(MainViewModel model, int mode, RepeatMode from) {
        // Three identical state rows and an existence row are queued for the reads cycleRepeatMode
        // makes before its update.
        db.answer(state(mode, from)).answer(state(mode, from)).answer(state(mode, from)).answer(new Object[]{1});
        model.cycleRepeatMode();
        // The row's update binds the repeat mode's ordinal eighth.
        int update = db.log.lastIndexOf("executeUpdateDelete");
        for (int i = update; i >= 0; i--) {
            if (db.log.get(i).startsWith("long@8=")) {
                return RepeatMode.values()[Integer.parseInt(db.log.get(i).substring(7))];
            }
        }
        // Reached only when no update bound an eighth long.
        throw new AssertionError("not stored");
    }

    /**
     * The repeat button (on the now-playing panels, which stop at hidden text while their views are
     * made; PlaybackJobsTest steps a folder source through every mode): a playlist or document
     * source (mode 2 or 4) has no folder or all, so off steps to one and one to off.
     */
    @Test
    public void theRepeatButtonSkipsFolderAndAllForAPlaylistOrDocumentSource() throws Exception {
        MainViewModel model = PlayerScreenTest.show(new AudioPlayerFragment(), true).viewModel;
        // A playlist source (mode 2) at OFF steps to ONE, and the player follows with
        // REPEAT_MODE_ONE. A document source (mode 4) at ONE steps back to OFF.
        assertEquals(RepeatMode.ONE, tapRepeat(model, 2, RepeatMode.OFF));
        assertEquals(Player.REPEAT_MODE_ONE, player.getRepeatMode());
        assertEquals(RepeatMode.OFF, tapRepeat(model, 4, RepeatMode.ONE));
    }

    /**
     * The controls bar's heart/delete button: the setting that picks the heart is compared under
     * two hidden ids, so it acts as delete. A tap forgets the playing file's like, takes it out of
     * the queue and deletes the file.
     */
    @Test
    public void theControlsBarsDeleteButtonRemovesThePlayingFile() throws Exception {
        ControlsBarFragment bar = PlayerScreenTest.show(new ControlsBarFragment(), false);
        queue("a.mp3", "b.mp3");
        String playing = player.getCurrentMediaItem().mediaId;
        int count = player.getMediaItemCount();
        // The play_mode button's drawable depends on the source. Waiting for this drawable
        // resource confirms the bar has applied its setting before the tap; the download test
        // expects 2131231005 on the same button.
        ImageButton button = bar.getView().findViewById(R.id.play_mode);
        await(() -> shadowOf(button.getDrawable()).getCreatedFromResId() == 2131231004);
        assertEquals(2131231004, shadowOf(button.getDrawable()).getCreatedFromResId());
        // The log size before the click marks where this action's entries start.
        int before = db.log.size();
        button.performClick();
        // The like row is deleted by the file's path.
        List<String> sql = new ArrayList<>(db.log.subList(before, db.log.size()));
        // executeUpdateDelete comes three entries after the playing path is bound as string 1, so
        // the delete that runs is the one keyed by that path.
        assertEquals("executeUpdateDelete", sql.get(sql.indexOf("string@1=" + playing) + 3));
        assertFalse(new File(playing).exists());
        assertEquals(count - 1, player.getMediaItemCount());
    }

    /** The playlist panel's seek gesture does nothing while the service is unbound and seeks once it is bound. */
    @Test
    public void thePlaylistPanelsSeekWaitsForTheBoundService() throws Exception {
        PlaylistPanelFragment panel = new PlaylistPanelFragment();
        // A bare view model that is not yet connected to the service: the seek is dropped and the
        // position stays at 0.
        panel.viewModel = new MainViewModel(RuntimeEnvironment.getApplication());
        panel.seekTo(3_000);
        assertEquals(0, player.getCurrentPosition());
        // The binding connects on the main looper, which the queue's load runs.
        queue("a.mp3");
        // Pausing keeps the position at the seek target when it is read.
        player.pause();
        panel.seekTo(3_000);
        assertEquals(3_000, player.getCurrentPosition());
    }

    /**
     * The like button's action (the heart the controls bar shows where its setting picks it; that
     * setting is compared under hidden ids): a tap likes the playing file, a tap on a liked one
     * forgets it.
     */
    @Test
    public void theLikeButtonTogglesThePlayingFilesLike() throws Exception {
        ControlsBarFragment bar = PlayerScreenTest.show(new ControlsBarFragment(), false);
        queue("a.mp3", "b.mp3");
        MainViewModel model = bar.viewModel;
        // The like needs the view model's queue with a valid index to find the playing file. One
        // more second of idling lets pending updates arrive.
        await(() -> model.playQueue != null && model.playQueue.index >= 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String playing = model.playQueue.items.get(model.playQueue.index).mediaId;
        int before = db.log.size();
        // For the insert, the name is bound as string 2, the path as string 3, and executeInsert
        // comes three entries after the path.
        model.persistCurrentTrack();
        // Not found among the likes: a like row is added with the file's name and path.
        List<String> sql = new ArrayList<>(db.log.subList(before, db.log.size()));
        int path = sql.indexOf("string@3=" + playing);
        assertEquals("string@2=" + new File(playing).getName(), sql.get(path - 1));
        assertEquals("executeInsert", sql.get(path + 3));
        assertFalse(sql.contains("executeUpdateDelete"));

        before = db.log.size();
        // Found among the likes: its row is deleted.
        db.answer(new Object[]{7L, new File(playing).getName(), playing, 0L, 0L});
        model.persistCurrentTrack();
        sql = new ArrayList<>(db.log.subList(before, db.log.size()));
        // In the delete, the path is bound as string 1 three entries before executeUpdateDelete,
        // and no insert comes before it.
        assertEquals("string@1=" + playing, sql.get(sql.indexOf("executeUpdateDelete") - 3));
        assertFalse(sql.subList(0, sql.indexOf("executeUpdateDelete")).contains("executeInsert"));
    }

    /** The like button while the stored queue's index is past its end (setQueue keeps no current track) likes nothing. */
    @Test
    public void theLikeButtonWithTheIndexPastTheQueueLikesNothing() {
        MainViewModel model = new MainViewModel(RuntimeEnvironment.getApplication());
        // Index 1 in a one-entry queue is past its end, so there is no current track to like.
        model.setQueue(new QueueState(1, new ArrayList<>(List.of(new QueueEntry()))));
        int before = db.log.size();
        model.persistCurrentTrack();
        assertFalse(db.log.subList(before, db.log.size()).contains("executeInsert"));
    }

    /**
     * The controls bar's settings button, in the player screen of the main window's graph, opens
     * the settings.
     */
    @Test
    public void theControlsBarsSettingsButtonOpensTheSettings() {
        // The graph starts on the player screen. A fresh bar is put into its controls container,
        // so the button's navigation goes through this host's controller.
        NavHostFragment host = PlayerScreenTest.show(NavHostFragment.create(R.xml.main_nav_graph), true);
        AudioPlayerFragment screen = (AudioPlayerFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        ControlsBarFragment bar = new ControlsBarFragment();
        screen.getChildFragmentManager().beginTransaction().replace(R.id.controlsContainer, bar).commitNow();
        bar.getView().findViewById(R.id.settings).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.settings, host.getNavController().getCurrentDestination().getId());
    }

    /**
     * From a document source (mode 4) the controls bar's button downloads: a tap queues a download
     * worker for the stored current file (under a hidden input key).
     */
    @Test
    public void theControlsBarsDownloadButtonQueuesTheCurrentFile() throws Exception {
        // Every stored-state read while the queue loads sees the document source.
        for (int i = 0; i < 300; i++) {
            // 300 copies cover every state read the load makes; any left over stay queued unread.
            db.answer(state(4, RepeatMode.ALL));
        }
        ControlsBarFragment bar = PlayerScreenTest.show(new ControlsBarFragment(), false);
        queue("a.mp3");
        ImageButton button = bar.getView().findViewById(R.id.play_mode);
        // Waits for the drawable that the document source gives the play_mode button.
        await(() -> shadowOf(button.getDrawable()).getCreatedFromResId() == 2131231005);
        assertEquals(2131231005, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        // Counts the work tagged with DownloadWorker's class name, and exactly one request must
        // have been queued by the tap.
        List<WorkInfo> work = WorkManager.getInstance(bar.requireContext())
                .getWorkInfosByTag(DownloadWorker.class.getName()).get();
        assertEquals(1, work.size());
    }
}
