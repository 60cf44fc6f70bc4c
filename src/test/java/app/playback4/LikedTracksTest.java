/*
 * Runs LikedTracksViewModel's tasks against a scripted database that hands out its queued answers
 * in the order the tasks query. Setup likes a.mp3, a missing gone.mp3 and b.mp3, scripts a
 * playback state playing b, and loads the list. The tests then check that list, play a liked track
 * through a bound PlayerService, and unlike a track.
 */
package app.playback4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.dao.ScriptedDatabase;
import app.model.FileEntry;
import app.player2.PlaybackState;
import routes.Leg;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.framework.service.PlayerService;
import com.fenleno.car.mp3carplayer.framework.service.TrackChangeTest;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The liked-tracks page's jobs through LikedTracksViewModel's tasks: the list, play a liked track, unlike one. */
@RunWith(RobolectricTestRunner.class)
public class LikedTracksTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public TrackChangeTest.LocalServers servers = new TrackChangeTest.LocalServers();

    private final ScriptedDatabase db = new ScriptedDatabase();
    private final PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();
    private final PlaybackState state = new PlaybackState(db);
    private File disk;
    private File a;
    private File b;
    private LikedTracksViewModel vm;

    /** A liked track's row: id, name, path, date, profile. */
    private static Object[] liked(File file) {
        return new Object[]{1L, file.getName(), file.getPath(), 0L, 0L};
    }

    /** The playback state's row, playing the given file in the given mode. */
    private Object[] playing(File file, int mode) {
        // Positional playback-state row: disk path, disk name, file path, and the mode at position
        // 5; the remaining fields are zero or null.
        return new Object[]{1, disk.getPath(), "USB", null, file.getPath(), mode, 0L, 0, 0, 0L, null};
    }

    @Before
    public void likedFilesAndPage() throws Exception {
        disk = folder.newFolder("usb");
        a = folder.newFile("usb/a.mp3");
        b = folder.newFile("usb/b.mp3");
        BoundPlayer.useDatabase(app, db, state);
        vm = new LikedTracksViewModel(app);
        // A liked file that is gone is left off the list.
        db.answer(liked(a), liked(new File(disk, "gone.mp3")), liked(b)).answer(playing(b, 2));
        new LoadPlaylistTask(vm).run();
    }

    @Test
    public void theListHoldsTheLikedFilesThatExistWithThePlayingOneSelected() {
        // Two of three, because gone.mp3 does not exist on disk.
        assertEquals(2, vm.currentPlaylist.points.size());
        assertEquals("a.mp3", vm.currentPlaylist.points.get(0).name);
        assertEquals(b.getPath(), vm.currentPlaylist.points.get(1).path);
        // b, the playing file, sits at index 1 of the filtered list, so the list starts there.
        assertEquals(1, vm.currentPlaylist.start);
        shadowOf(Looper.getMainLooper()).idle();
        // The playlist reaches the live data through a post, so it is visible only after the
        // looper runs.
        assertEquals(vm.currentPlaylist, vm.playlistLiveData.getValue());
    }

    @Test
    public void tappingALikedTrackPlaysIt() throws Exception {
        app.appComponent.diskScannerProvider.get().disks.add(new FileEntry("USB", disk.getPath()));
        PlayerService service = BoundPlayer.bind(app, state);
        new SelectTrackTask(vm, 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        // The stored playback state binds 2 as argument 6, the mode taken from the row scripted at
        // setup.
        assertTrue(db.log.contains("long@6=2"));
        assertEquals(a.getPath(), BoundPlayer.playing(service));
    }

    @Test
    public void unlikingATrackDropsItFromTheStoreAndTheList() {
        // Clears the log so only the unlike's statements are checked.
        db.log.clear();
        // Answers for the unlike's queries, in order: the playback state, the one liked row left,
        // then the state again.
        db.answer(playing(b, 1)).answer(liked(b)).answer(playing(b, 1));
        new RemoveLikedTrackTask(vm, 0).run();
        // Row 0 is a.mp3, deleted by its path bound as argument 1.
        assertTrue(db.log.contains("string@1=" + a.getPath()));
        assertTrue(db.log.contains("executeUpdateDelete"));
        assertEquals(1, vm.currentPlaylist.points.size());
        // With only b left, b's index and so the start become 0.
        assertEquals(0, vm.currentPlaylist.start);
    }

    @Test
    public void unlikingWithNoListRepublishesTheLeg() {
        // A leg with no list, which SelectTrackTask also allows for.
        Leg leg = new Leg(-1, 0, null);
        vm.currentPlaylist = leg;
        new RemoveLikedTrackTask(vm, 0).run();
        // With no list to remove from, the same leg object is kept.
        assertSame(leg, vm.currentPlaylist);
    }
}
