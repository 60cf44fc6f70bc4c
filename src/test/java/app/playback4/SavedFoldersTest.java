/*
 * Tests the saved-folders page's tasks by running them on the calling thread against a
 * SavedFoldersViewModel. Setup builds Rock in a temporary folder, holding r.mp3 and an Album with
 * x.mp3 and y.mp3, plus Pop holding p.mp3. It routes the app to the scripted database through
 * BoundPlayer.useDatabase and seeds vm.state with a Route whose two tabs are the saved folders,
 * starting on Rock's root. Each test queues answers in the order the task queries, runs one task,
 * then checks vm.state's index, items, legs and stops, or the values bound in db.log.
 */
package app.playback4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.browser.ClearBookmarksListener;
import app.dao.ScriptedDatabase;
import app.model.FileEntry;
import app.player2.PlaybackState;
import mapping.ChildListBuilder;
import mapping.ItemMapper;
import routes.Route;
import routes.DiskTab;
import storage.FileScanner;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.framework.service.PlayerService;
import com.fenleno.car.mp3carplayer.framework.service.TrackChangeTest;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The saved-folders page's jobs through SavedFoldersViewModel, on two saved folders made by the test:
 * select one, remove one, play a file, clear all, go to the playing file's folder.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedFoldersTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public TrackChangeTest.LocalServers servers = new TrackChangeTest.LocalServers();

    private final ScriptedDatabase db = new ScriptedDatabase();
    private final PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();
    /**
     * Built over the same scripted db and handed to both useDatabase and bind, so the page and the
     * player share one state object.
     */
    private final PlaybackState state = new PlaybackState(db);
    private File rock;
    private File pop;
    private File album;
    private SavedFoldersViewModel vm;

    /** A saved folder's row: id, name, path, date, timestamp. */
    private static Object[] saved(long id, File dir, long timestamp) {
        // The date is fixed at 0, so rows differ only in id, folder and timestamp.
        return new Object[]{id, dir.getName(), dir.getPath(), 0L, timestamp};
    }

    @Before
    public void savedFoldersAndPage() throws Exception {
        rock = folder.newFolder("Rock");
        // Passing two names nests Album inside Rock, so Rock's root lists a folder as well as
        // r.mp3.
        album = folder.newFolder("Rock", "Album");
        pop = folder.newFolder("Pop");
        // createNewFile returns false if the file already exists, so each assert confirms a fresh
        // file was made.
        assertTrue(new File(rock, "r.mp3").createNewFile());
        assertTrue(new File(album, "x.mp3").createNewFile());
        assertTrue(new File(album, "y.mp3").createNewFile());
        assertTrue(new File(pop, "p.mp3").createNewFile());
        ItemMapper mapper = BoundPlayer.useDatabase(app, db, state);
        vm = new SavedFoldersViewModel(app);
        FileEntry rockEntry = new FileEntry("Rock", rock.getPath());
        // Starts on Rock, the first tab (index 0), with Rock's scan mapped to browser items and
        // its child list. The last argument, -1, is the value the removal and refresh tests later
        // replace.
        vm.state = new Route(Arrays.asList(new DiskTab("Rock", rock.getPath()), new DiskTab("Pop", pop.getPath())),
                mapper.toBrowserItems(FileScanner.scan(rock.getPath(), rockEntry)),
                ChildListBuilder.build(rock.getPath(), rockEntry), 0, -1);
    }

    @Test
    public void selectingASavedFolderListsItsRoot() {
        // Tasks are run directly with run(), so the state can be read right after without waiting.
        new SelectIndexTask(vm, 1).run();
        assertEquals(1, vm.state.index);
        assertEquals(1, vm.state.stops.size());
        assertEquals("p.mp3", vm.state.stops.get(0).name);
        assertEquals(pop.getPath(), vm.state.legs.get(0).path);
    }

    @Test
    public void removingTheShownFolderDeletesItAndShowsTheNextSavedOne() {
        // The state row (not playing a saved folder), then the saved folders left.
        db.answer().answer(saved(8, pop, 1));
        // Removing tab 0 deletes Rock by its path, bound as string 1. Pop then becomes the only
        // saved folder, and its root's p.mp3 is listed.
        new RemoveSavedFolderTask(vm, 0).run();
        assertTrue(db.log.contains("string@1=" + rock.getPath()));
        assertEquals(1, vm.state.items.size());
        assertEquals("Pop", vm.state.items.get(0).name);
        assertEquals("p.mp3", vm.state.stops.get(0).name);
    }

    @Test
    public void playingAFileOfASavedFolderPlaysThatFile() throws Exception {
        // Registers Rock with the disk scanner before playing from it.
        app.appComponent.diskScannerProvider.get().disks.add(new FileEntry("Rock", rock.getPath()));
        PlayerService service = BoundPlayer.bind(app, state);
        // Plays row 1 of Rock's listing. The assertion expects r.mp3, so the Album folder occupies
        // row 0.
        new ItemPlayTask(vm, 1, false).run();
        // long@6=3 shows the stored state row records mode 3, the saved-folders mode in
        // BrowserGraphTest's numbering.
        assertTrue(db.log.contains("long@6=3"));
        assertEquals(new File(rock, "r.mp3").getPath(), BoundPlayer.playing(service));
    }

    @Test
    public void clearingAllDeletesEverySavedFolderAndEmptiesThePage() throws Exception {
        // Both saved rows are queued for the listener's read. Each is then deleted by its id, so
        // long@1=7 and long@1=8 must both be logged.
        db.answer(saved(7, rock, 2), saved(8, pop, 1));
        new ClearBookmarksListener(vm).onClick(null, 0);
        // The clear runs on vm.executor. The test waits up to 10 s for a countdown task queued
        // behind it on the same executor, so the clear's effects are in place before the checks.
        CountDownLatch done = new CountDownLatch(1);
        vm.executor.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(db.log.contains("long@1=7"));
        assertTrue(db.log.contains("long@1=8"));
        assertTrue(vm.state.items.isEmpty());
        assertTrue(vm.state.stops.isEmpty());
    }

    @Test
    public void goingToThePlayingFileOpensItsFolderInItsSavedFolder() {
        // A stored state row with Rock as disk path and name, Album/y.mp3 as current file, and 3
        // in position 5, the mode slot in PlayerPanelsTest's state rows.
        Object[] playing = {1, rock.getPath(), "Rock", null, new File(album, "y.mp3").getPath(), 3, 0L, 0, 0, 0L, null};
        // loadState, the current disk, the saved row of that disk, the saved folders by time,
        // the current file, and the current file again to mark its row.
        db.answer(playing).answer(playing).answer(saved(7, rock, 2)).answer(saved(8, pop, 1), saved(7, rock, 2))
                .answer(playing).answer(playing);
        // The by-time list returns Pop before Rock, so Rock's tab is index 1. The task opens Album
        // as the last leg, whose two files x.mp3 and y.mp3 become stops, and selects y.mp3's row.
        new RefreshCurrentTask(vm).run();
        assertEquals(1, vm.state.index);
        assertEquals(album.getPath(), vm.state.legs.get(vm.state.legs.size() - 1).path);
        assertEquals(2, vm.state.stops.size());
        assertEquals("y.mp3", vm.state.stops.get(vm.state.selectedRow).name);
        // stateLive is updated through the main looper, so it equals vm.state only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(vm.state, vm.stateLive.getValue());
    }
}
