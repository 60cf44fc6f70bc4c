/*
 * Drives DiskBrowserViewModel's tasks directly on a temporary disk. The disk has an Album folder
 * with two MP3s and a text file, plus one MP3 at the root. Setup points the component at a
 * scripted database through BoundPlayer and gives the view model a route whose first tab, the
 * album, is already listed. Most tests run tasks synchronously, then read vm.state, the database's
 * log or the bound service's player. The move test instead shows the real page and waits on the
 * view model's executor and the main looper.
 */
package app.playback4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.StringTable;

import app.dao.ScriptedDatabase;
import app.model.FileEntry;
import app.player2.PlaybackState;
import app.visualizer.PlayerScreenTest;
import mapping.ChildListBuilder;
import mapping.ItemMapper;
import app.move.TrackMover;
import routes.BrowserItem;
import routes.Route;
import routes.DiskTab;
import storage.FileScanner;
import strings.StringDecoder;
import tracks.TrackAdapter;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.fragments.browser.MediaBrowserUsbFragment;
import com.fenleno.car.mp3carplayer.framework.service.PlayerService;
import com.fenleno.car.mp3carplayer.framework.service.TrackChangeTest;
import com.google.android.exoplayer2.ExoPlayer;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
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
import org.robolectric.RuntimeEnvironment;

/**
 * The disk browser's tasks as its page runs them, on a disk made by the test: tap a disk in the strip,
 * open a folder and go back up the breadcrumb, play a file, like a file, save a folder; and on the open page,
 * a move behind its settings.
 */
@RunWith(RobolectricTestRunner.class)
public class DiskBrowserTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public TrackChangeTest.LocalServers servers = new TrackChangeTest.LocalServers();

    private final ScriptedDatabase db = new ScriptedDatabase();
    private final PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();
    private final PlaybackState state = new PlaybackState(db);
    private File disk;
    private File album;
    private FileEntry usb;
    private DiskBrowserViewModel vm;

    @Before
    public void diskAndBrowser() throws Exception {
        disk = folder.newFolder("usb");
        album = new File(disk, "Album");
        assertTrue(album.mkdir());
        // The files are created out of name order and include a non-media file, so the listing's
        // sorting and filtering both show in the results.
        assertTrue(new File(album, "b.mp3").createNewFile());
        assertTrue(new File(album, "notes.txt").createNewFile());
        assertTrue(new File(album, "a.mp3").createNewFile());
        assertTrue(new File(disk, "top.mp3").createNewFile());

        ItemMapper mapper = BoundPlayer.useDatabase(app, db, state);
        vm = new DiskBrowserViewModel(app);

        // Added to the disk scanner only by the tests that bind the service.
        usb = new FileEntry("USB", disk.getPath());
        // Two tabs, SD over the album and USB over the disk root, with SD selected at index 0. Its
        // stops are the album's scanned items and its legs the album's breadcrumb.
        vm.state = new Route(Arrays.asList(new DiskTab("SD", album.getPath()), new DiskTab("USB", disk.getPath())),
                mapper.toBrowserItems(FileScanner.scan(album.getPath(), new FileEntry("SD", album.getPath()))),
                ChildListBuilder.build(album.getPath(), new FileEntry("SD", album.getPath())), 0, -1);
    }

    @After
    public void forgetTheFactory() throws Exception {
        // Later test classes get their own Application's view models.
        PlayerScreenTest.forgetViewModelFactory();
    }

    /**
     * Returns the index of the listed stop with this name, and fails the test instead of returning
     * -1.
     */
    private int row(String name) {
        for (int i = 0; i < vm.state.stops.size(); i++) {
            if (vm.state.stops.get(i).name.equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void tapADiskOpenAFolderGoBackUpAndPlayAFile() throws Exception {
        // The disks strip: the tapped disk's root is listed.
        new NavigateToItemTask(vm, 1).run();
        // USB's root lists Album and top.mp3, and its single breadcrumb leg is the disk itself.
        assertEquals(1, vm.state.index);
        assertEquals(2, vm.state.stops.size());
        assertEquals(disk.getPath(), vm.state.legs.get(0).path);
        // USB is registered with the disk scanner before binding, so the playback that follows
        // finds it among the disks.
        app.appComponent.diskScannerProvider.get().disks.add(usb);
        PlayerService service = BoundPlayer.bind(app, state);

        // A plain tap (false) on a folder opens it.
        new ItemSelectTask(vm, row("Album"), false).run();
        List<BrowserItem> stops = vm.state.stops;
        // Media files only, by name.
        assertEquals(2, stops.size());
        assertEquals("a.mp3", stops.get(0).name);
        assertEquals("b.mp3", stops.get(1).name);
        // Opening Album adds a second breadcrumb leg.
        assertEquals(2, vm.state.legs.size());
        assertEquals(album.getPath(), vm.state.legs.get(1).path);

        // Opening leg 0 goes back up to the disk root and drops Album's leg.
        new OpenChildTask(vm, 0).run();
        assertEquals(1, vm.state.legs.size());
        assertEquals("USB", vm.state.legs.get(0).name);

        new ItemSelectTask(vm, row("top.mp3"), false).run();
        // Drains the main looper so the tap's event is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(vm.voidEventData.getValue());
        assertEquals(new File(disk, "top.mp3").getPath(), BoundPlayer.playing(service));
    }

    @Test
    public void aLongPressedFolderQueuesItsAudioOnly() throws Exception {
        new NavigateToItemTask(vm, 1).run();
        app.appComponent.diskScannerProvider.get().disks.add(usb);
        PlayerService service = BoundPlayer.bind(app, state);

        // A long press (true) on a folder plays it instead of opening it.
        new ItemSelectTask(vm, row("Album"), true).run();
        assertEquals(new File(album, "a.mp3").getPath(), BoundPlayer.playing(service));
        ExoPlayer player = service.playbackController.player;
        // The disk's audio round from the folder's first file; its notes are not queued.
        HashSet<String> queued = new HashSet<>();
        for (int i = 0; i < player.getMediaItemCount(); i++) {
            queued.add(player.getMediaItemAt(i).mediaId);
        }
        // Three audio files, Album's two plus the root's top.mp3, so the queue covers the disk;
        // notes.txt is left out.
        assertEquals(new HashSet<>(Arrays.asList(new File(album, "a.mp3").getPath(), new File(album, "b.mp3").getPath(),
                new File(disk, "top.mp3").getPath())), queued);
    }

    @Test
    public void likingAFileStoresItAndMarksItsRow() {
        // Runs on the setup route, which lists the album.
        int a = row("a.mp3");
        assertFalse(vm.state.stops.get(a).marked);
        new ToggleLikeTask(vm, a).run();
        assertTrue(vm.state.stops.get(a).marked);
        // The inserted row's path (its name and path are bound 2 and 3).
        assertTrue(db.log.contains("string@3=" + new File(album, "a.mp3").getPath()));
        assertTrue(db.log.contains("executeInsert"));
    }

    @Test
    public void savingAFolderStoresItAndMarksItsRow() {
        new NavigateToItemTask(vm, 1).run();
        int albumRow = row("Album");
        new ToggleFolderTask(vm, albumRow).run();
        assertTrue(vm.state.stops.get(albumRow).marked);
        // The saved folder's path is bound as argument 3, the same slot a liked file's path uses.
        assertTrue(db.log.contains("string@3=" + album.getPath()));
        assertTrue(db.log.contains("executeInsert"));
    }

    @Test
    public void onTheOpenPageAMoveAsksFirstWhenMovingIsOnAndRunsOnOk() throws Exception {
        // The open page lists external storage, so the file to move is created there.
        File internal = Environment.getExternalStorageDirectory();
        File song = new File(internal, "song.mp3");
        assertTrue(internal.mkdirs() || internal.isDirectory());
        assertTrue(song.createNewFile());
        // Sets a boolean preference, keyed from the string table, to true; this is the setting the
        // test name means by moving being on.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(StringDecoder.decode(-71532680260270L, StringTable.values), true).commit();
        // Another test class's Application may sit in androidx's static view model factory.
        PlayerScreenTest.forgetViewModelFactory();
        MediaBrowserUsbFragment page = PlayerScreenTest.show(new MediaBrowserUsbFragment(), false);
        DiskBrowserViewModel shown = new ViewModelProvider(page).get(DiskBrowserViewModel.class);
        // Waits for the page's first scan to finish and be shown.
        idle(shown);
        TrackAdapter tracks = (TrackAdapter) ((RecyclerView) page.requireView().findViewById(R.id.list2)).getAdapter();
        // Only song.mp3 is listed.
        assertEquals(1, tracks.getItemCount());

        // The move shows a dialog first, and nothing has been rescanned yet, so lastPath is still
        // null.
        tracks.listener.onMove(0);
        assertTrue(page.dialog.isShowing());
        assertEquals(null, shown.scanner.lastPath);
        page.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog hands the click on through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Then waits for the move and rescan that were queued on the view model's executor.
        idle(shown);
        // The file went into the folder beside it, and the disk was rescanned: the page lists that folder.
        assertTrue(new File(new File(internal, TrackMover.FOLDER), "song.mp3").isFile());
        assertFalse(song.exists());
        assertEquals(internal.getPath(), shown.scanner.lastPath);
        // After the move, the first stop is the folder the file went into.
        assertTrue(shown.state.stops.get(0).folder);
    }

    @Test
    public void aLikedFileMovedStaysLikedUnderItsNewPath() {
        File a = new File(album, "a.mp3");
        // Scripts the answer to the liked lookup as a row for a.mp3 (id, name, path, date,
        // profile), so the file counts as liked.
        db.answer(new Object[]{1L, "a.mp3", a.getPath(), 0L, 0L});
        new MoveTrackTask(vm, row("a.mp3")).run();
        File moved = new File(new File(album, TrackMover.FOLDER), "a.mp3");
        assertTrue(moved.isFile());
        // The liked row is updated from the old path, bound as 1, to the new one, bound as 3.
        assertTrue(db.log.contains("string@1=" + a.getPath()));
        assertTrue(db.log.contains("executeUpdateDelete"));
        assertTrue(db.log.contains("string@3=" + moved.getPath()));
        // The album's listing now starts with the folder the file was moved into.
        assertEquals(TrackMover.FOLDER, vm.state.stops.get(0).name);
    }

    private static void idle(DiskBrowserViewModel vm) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // Queued behind the view model's pending work; the assert fails the test if that work is
        // not done within 10 s.
        vm.executor.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Then runs what that work posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
