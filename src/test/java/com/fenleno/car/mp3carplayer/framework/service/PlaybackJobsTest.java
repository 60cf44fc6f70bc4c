/*
 * Drives the player service end to end under Robolectric, playing WAV files generated into a
 * temporary disk folder, with a scripted database holding one stored row per profile. Each test
 * makes its files and keeps the profile rows. It then starts either the service alone or the
 * service plus a MainViewModel, and acts through the view model, its PlayerServiceController, the
 * media receivers or the ExoPlayer directly. Progress is awaited by idling the main looper in
 * short steps while the player's and the queue loader's threads run. setUp selects profile 1 and
 * tearDown destroys the service, so every test must start it.
 */
package com.fenleno.car.mp3carplayer.framework.service;

import static app.visualizer.PlayerScreenTest.forgetViewModelFactory;
import static app.visualizer.PlayerScreenTest.bindService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import androidx.media.session.MediaButtonReceiver;

import app.crypto.StringTable;
import app.dao.RepeatMode;
import app.dao.ScriptedDatabase;
import app.events.QueueState;
import app.playback2.ShuffledMediaSource;
import strings.StringDecoder;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.ui.CarAccBroadcastReceiver;
import com.fenleno.car.mp3carplayer.ui.viewmodels.MainViewModel;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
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
 * The playback jobs as the screens drive them: the service as the app starts it, bound by the main view model,
 * driven through PlayerServiceController and the view model, playing WAV files made here. The stored state is
 * the scripted database's row per profile (its SQL is hidden).
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public TrackChangeTest.LocalServers servers = new TrackChangeTest.LocalServers();

    public static final double TONE = 0.06;

    private final PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();
    /**
     * The same scripted database is handed to every service this test binds, so rows the service
     * keeps are read back from db.kept.
     */
    private final ScriptedDatabase db = new ScriptedDatabase();
    private File disk;
    private PlayerService service;
    private ExoPlayer player;
    private MainViewModel screen;

    @Before
    public void setUp() throws Exception {
        forgetViewModelFactory();
        disk = folder.newFolder("disk");
        // Profile 1 is made the active one, matching the first row every test keeps.
        app.appComponent.playerSettings().setStorageIndex(1);
    }

    @After
    public void tearDown() throws Exception {
        // service is set only by startService, so every test has to start the service before this
        // runs.
        service.onDestroy();
        // Forgotten both before and after each test, so no view model factory outlives the test
        // that made it.
        forgetViewModelFactory();
    }

    /** Some seconds of a 16-bit mono 44.1 kHz tone of {@link #TONE} radians a sample (421 Hz). */
    public static File wav(File file, int seconds) throws Exception {
        int rate = 44100;
        // One second gives 44100 frames and 88200 data bytes, so the buffer is 88244 bytes with
        // the 44-byte header.
        int frames = rate * seconds;
        ByteBuffer data = ByteBuffer.allocate(44 + frames * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts all bytes after its own 8: 36 header bytes plus the data, 88236 for
        // one second. A 16-byte PCM fmt chunk follows (format 1, one channel), with byte rate rate
        // × 2, block align 2 and 16 bits a sample.
        data.put("RIFF".getBytes()).putInt(36 + frames * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(frames * 2);
        for (int i = 0; i < frames; i++) {
            // An amplitude of 8000 stays well inside the signed 16-bit range of ±32767.
            data.putShort((short) (Math.sin(i * TONE) * 8000));
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // array() returns the whole backing buffer, which the puts above fill exactly to its
            // size.
            out.write(data.array());
        }
        return file;
    }

    /** A profile's stored row, in the DAO's column order: id, disk path and name, bookmarks, file, mode, profile,
     * repeat mode, shuffle, position, root folder. */
    public static Object[] stored(File disk, long profile, String file, long position) {
        // Later assertions read index 4 (file), 8 (shuffle, 0 for off), 9 (position) and 10 (root
        // folder, null here). Repeat is stored as RepeatMode's ordinal, so every profile starts in
        // repeat-all.
        return new Object[]{profile, disk.getPath(), "disk", null, file, 1L, profile,
                (long) RepeatMode.ALL.ordinal(), 0L, position, null};
    }

    private void start() {
        // The service is bound first, then the view model is made against the app, and idling runs
        // the callbacks both posted to the main thread.
        startService();
        screen = new MainViewModel(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The service alone, as the ignition or a media button starts it with no window open. */
    private void startService() {
        service = bindService(db);
        // Kept so tests can wait on and steer the player directly.
        player = service.playbackController.player;
    }

    /** Where each file put in the player starts, as "file@position". */
    private static List<String> startedAt(ExoPlayer player) {
        List<String> startedAt = new ArrayList<>();
        // The listener must be added before playback starts to catch the first item. It reads the
        // position at the transition, so a resume from a stored place shows as, for example,
        // 01.wav@5000.
        player.addListener(new Player.Listener() {
            @Override
            public void onMediaItemTransition(MediaItem item, int reason) {
                startedAt.add(current(player) + "@" + player.getCurrentPosition());
            }
        });
        return startedAt;
    }

    private String path(String name) {
        return new File(disk, name).getPath();
    }

    private static String current(ExoPlayer player) {
        // null while the player holds no item.
        return player.getCurrentMediaItem() == null ? null : player.getCurrentMediaItem().mediaId;
    }

    private static List<String> queue(ExoPlayer player) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < player.getMediaItemCount(); i++) {
            ids.add(player.getMediaItemAt(i).mediaId);
        }
        return ids;
    }

    /** The queued files from some before the current one to some after it. */
    private List<String> around(int before, int after) {
        int at = player.getCurrentMediaItemIndex();
        // Both bounds are clamped to the queue: at index 1 with before 1 and after 4, this is
        // items 0 to 5 when six or more are queued.
        return queue(player).subList(Math.max(0, at - before), Math.min(player.getMediaItemCount(), at + after + 1));
    }

    /** Lets the queue loader's thread finish, then runs what it posted to the player's thread. */
    private void settle() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // The countdown is queued on the loader's executor behind work already handed to it; the
        // wait is capped at 10 s and its outcome is not checked.
        service.playbackController.mediaSource.executor.execute(done::countDown);
        done.await(10, TimeUnit.SECONDS);
        // Idling then runs what the loader posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and lets the player's and the queue loader's threads work) until done. */
    public static void playUntil(ExoPlayer player, BooleanSupplier done) throws Exception {
        long deadline = System.currentTimeMillis() + 30_000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Each step runs 10 ms of the main looper's posted time and then sleeps 5 ms of real
            // time, so the other threads advance.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        // If 30 s pass first, the message reports the player's item, position, queue, state,
        // play-when-ready and any error.
        assertTrue("at " + current(player) + " " + player.getCurrentPosition() + " of " + queue(player) + " state "
                + player.getPlaybackState() + " " + player.getPlayWhenReady() + " " + player.getPlayerError(),
                done.getAsBoolean());
    }

    @Test
    public void aChosenFilePlaysAmidItsFolderAndTheButtonsPauseSeekAndStep() throws Exception {
        for (int i = 1; i <= 5; i++) {
            // 02.wav runs 60 s so seeks within it have room; the other files are 1 s.
            wav(new File(disk, "0" + i + ".wav"), i == 2 ? 60 : 1);
        }
        // The stored row names no file, so nothing resumes before the folder is played.
        db.keep(stored(disk, 1, null, 0));
        start();

        screen.serviceController.playFolder(path("02.wav"));
        playUntil(player, () -> path("02.wav").equals(current(player)) && player.isPlaying());
        // The disk's files in order around it, round to its start again.
        assertEquals(Arrays.asList(path("01.wav"), path("02.wav"), path("03.wav"), path("04.wav"), path("05.wav"),
                path("01.wav")), around(1, 4));

        screen.togglePlayPause();
        // Pausing clears play-when-ready at once, without idling any looper.
        assertFalse(player.getPlayWhenReady());
        // Six 10 s rewinds from anywhere in the minute-long file stop at its start.
        for (int i = 0; i < 6; i++) {
            // seekBy still returns true when the seek is clamped at the start; six steps cover 60
            // s, the whole file.
            assertTrue(screen.serviceController.seekBy(-10_000));
        }
        assertEquals(0L, player.getCurrentPosition());
        screen.serviceController.seekBy(10_000);
        // From 0, one forward 10 s step lands exactly on 10000 ms.
        assertEquals(10_000L, player.getCurrentPosition());
        player.seekToNext();
        assertEquals(path("03.wav"), current(player));
        // ExoPlayer steps back an item, rather than restarting the current one, when the position
        // is near the start, and after the paused seekToNext it is 0.
        player.seekToPrevious();
        assertEquals(path("02.wav"), current(player));

        screen.togglePlayPause();
        // Resuming must both play and move past position 0.
        playUntil(player, () -> player.isPlaying() && player.getCurrentPosition() > 0);
    }

    @Test
    public void theRepeatButtonCyclesTheModesAndShuffleRebuildsTheQueue() throws Exception {
        String[] names = {"a/1.wav", "a/2.wav", "a/3.wav", "b/4.wav", "b/5.wav"};
        for (String name : names) {
            new File(path(name)).getParentFile().mkdirs();
            // Only a/2.wav is long, so it is still current while the modes change.
            wav(new File(path(name)), name.equals("a/2.wav") ? 60 : 1);
        }
        db.keep(stored(disk, 1, null, 0));
        start();
        screen.serviceController.playFolder(path("a/2.wav"));
        playUntil(player, () -> path("a/2.wav").equals(current(player)) && player.isPlaying());
        // Paused so the current file stays a/2.wav through the queue rebuilds below.
        screen.togglePlayPause();
        HashSet<String> wholeDisk = new HashSet<>();
        for (String name : names) {
            wholeDisk.add(path(name));
        }
        HashSet<String> folderA = new HashSet<>(Arrays.asList(path("a/1.wav"), path("a/2.wav"), path("a/3.wav")));
        // The queue fills asynchronously; this waits until it holds exactly the disk's five files.
        playUntil(player, () -> new HashSet<>(queue(player)).equals(wholeDisk));

        // The stored mode is ALL; the button moves ALL to ONE, ONE to OFF, OFF to FOLDER and
        // FOLDER back to ALL.
        screen.cycleRepeatMode();
        assertEquals(Player.REPEAT_MODE_ONE, player.getRepeatMode());
        screen.cycleRepeatMode();
        assertEquals(Player.REPEAT_MODE_OFF, player.getRepeatMode());
        settle();
        // Folder repeat keeps the queue to the played file's folder, and stores that folder.
        screen.cycleRepeatMode();
        settle();
        assertEquals(folderA, new HashSet<>(queue(player)));
        assertEquals(path("a"), db.kept.get(1L)[10]);
        // The view model's repeat mode is read only after idling the main looper, where its update
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RepeatMode.FOLDER, screen.repeatModeLiveData.getValue());
        // Round to repeat-all: the whole disk again.
        screen.cycleRepeatMode();
        settle();
        assertEquals(wholeDisk, new HashSet<>(queue(player)));
        // Rebuilding the queue keeps the current file in place.
        assertEquals(path("a/2.wav"), current(player));

        // The player view's shuffle button: stored, and the disk's files are queued by the shuffled source.
        player.setShuffleModeEnabled(true);
        // Index 8 of profile 1's kept row turns 1 as soon as shuffle is set on the player.
        assertEquals(1L, db.kept.get(1L)[8]);
        // Shuffle swaps the controller's media source for a ShuffledMediaSource.
        assertTrue(service.playbackController.mediaSource instanceof ShuffledMediaSource);
        settle();
        assertEquals(wholeDisk, new HashSet<>(queue(player)));
        assertEquals(path("a/2.wav"), current(player));
    }

    @Test
    public void theIgnitionResumesTheStoredFileAndSwitchingProfileKeepsEachPosition() throws Exception {
        wav(new File(disk, "01.wav"), 60);
        wav(new File(disk, "02.wav"), 8);
        // Profile 1 stopped 5 s into 01.wav, and profile 2 stopped 3 s into 02.wav.
        db.keep(stored(disk, 1, path("01.wav"), 5000), stored(disk, 2, path("02.wav"), 3000));
        // No window is open: the service finds the active profile (1) itself.
        startService();
        // Attached before the ignition so the first item it plays is recorded.
        List<String> startedAt = startedAt(player);

        // The receiver gets an intent carrying the action it listens for, whose text comes from
        // the string table.
        new CarAccBroadcastReceiver().onReceive(app, new Intent(StringDecoder.decode(-83786221955758L, StringTable.TABLE)));
        Intent ignition;
        do {
            // The app's own plain start of the service comes first.
            ignition = shadowOf(app).getNextStartedService();
        } while (ignition.getAction() == null);
        assertEquals(PlayerService.class.getName(), ignition.getComponent().getClassName());
        // Robolectric records started services without running them, so the recorded start is
        // delivered to the bound service by hand.
        service.onStartCommand(ignition, 0, 1);
        // In the foreground as a media-playback service, with its notification, before the stored state is read.
        assertEquals(PlayerService.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK, service.getForegroundServiceType());
        playUntil(player, () -> player.isPlaying());
        // The first transition is the stored file at its stored position.
        assertEquals(path("01.wav") + "@5000", startedAt.get(0));

        // Profile 2 chosen in the profiles list: profile 1 keeps where it is, profile 2 goes on from its own.
        screen = new MainViewModel(app);
        shadowOf(Looper.getMainLooper()).idle();
        // Waiting past 5000 ms makes the position kept at the switch a new one, not the stored
        // value.
        playUntil(player, () -> player.getCurrentPosition() > 5000);
        String file = current(player);
        long position = player.getCurrentPosition();
        screen.updateStorageSelection(2);
        assertEquals(file, db.kept.get(1L)[4]);
        // Profile 1's row holds the file and position read just before the switch.
        assertEquals(position, db.kept.get(1L)[9]);
        // Profile 2 then starts from its own stored place.
        playUntil(player, () -> startedAt.contains(path("02.wav") + "@3000"));
    }

    @Test
    public void aSkipToAFileAlreadyQueuedMovesTheQueueTheScreensShow() throws Exception {
        wav(new File(disk, "01.wav"), 60);
        wav(new File(disk, "02.wav"), 60);
        wav(new File(disk, "03.wav"), 60);
        db.keep(stored(disk, 1, null, 0));
        start();
        screen.serviceController.playFolder(path("01.wav"));
        // Waits until 02.wav sits right after the playing 01.wav.
        playUntil(player, () -> player.isPlaying() && around(0, 1).equals(Arrays.asList(path("01.wav"), path("02.wav"))));
        // Settled so the queue loader has finished before the skip.
        settle();

        // The screen's next control.
        player.seekToNext();
        // The skip must reach the queue state the screens read, not only the player, so the item
        // at the shown index becomes 02.wav.
        playUntil(player, () -> {
            QueueState shown = service.playbackController.queueState.getValue();
            return path("02.wav").equals(shown.items.get(shown.index).mediaId);
        });
    }

    @Test
    public void playAfterAFreshStartResumesTheStoredFileAtItsPosition() throws Exception {
        wav(new File(disk, "01.wav"), 60);
        db.keep(stored(disk, 1, path("01.wav"), 5000));
        start();
        // Attached after the start, so its first entry comes from the play below.
        List<String> startedAt = startedAt(player);

        screen.togglePlayPause();
        playUntil(player, () -> player.isPlaying());
        assertEquals(path("01.wav") + "@5000", startedAt.get(0));
    }

    @Test
    public void aMediaButtonStartIsInTheForegroundAndPlayResumesTheStoredFile() throws Exception {
        wav(new File(disk, "01.wav"), 60);
        db.keep(stored(disk, 1, path("01.wav"), 5000));
        startService();
        List<String> startedAt = startedAt(player);

        // The receiver turns the key event into a start of the service, which Robolectric records.
        new MediaButtonReceiver().onReceive(app, new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)));
        Intent button = shadowOf(app).getNextStartedService();
        assertEquals(PlayerService.class.getName(), button.getComponent().getClassName());
        service.onStartCommand(button, 0, 1);
        // The service is in the foreground right after the start command, before any play.
        assertEquals(PlayerService.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        // Robolectric's media session hands no key on; the platform gives PLAY to the session's callback.
        Field impl = MediaSessionCompat.class.getDeclaredField("mImpl");
        impl.setAccessible(true);
        Object session = impl.get(service.playbackController.mediaSession);
        Method callback = session.getClass().getMethod("getCallback");
        callback.setAccessible(true);
        ((MediaSessionCompat.Callback) callback.invoke(session)).onPlay();
        playUntil(player, () -> player.isPlaying());
        // As at the ignition, play resumes the stored file at 5000 ms.
        assertEquals(path("01.wav") + "@5000", startedAt.get(0));
    }

    @Test
    public void aQueuedFileThatIsGoneIsSkipped() throws Exception {
        // The first file is long enough that the player has not read ahead into the second when it is paused.
        wav(new File(disk, "01.wav"), 180);
        wav(new File(disk, "02.wav"), 1);
        wav(new File(disk, "03.wav"), 1);
        db.keep(stored(disk, 1, null, 0));
        start();
        screen.serviceController.playFolder(path("01.wav"));
        // Waits until 02.wav and 03.wav follow the playing 01.wav in the queue.
        playUntil(player, () -> player.isPlaying() && around(0, 2).equals(Arrays.asList(path("01.wav"), path("02.wav"), path("03.wav"))));
        screen.togglePlayPause();

        // 02.wav is removed while paused, after it was already queued.
        assertTrue(new File(path("02.wav")).delete());
        // The skip lands on the removed file; once play resumes, the player must go on to 03.wav.
        player.seekToNext();
        screen.togglePlayPause();
        playUntil(player, () -> path("03.wav").equals(current(player)) && player.isPlaying());
    }
}
