package app.playback4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.dao.ScriptedDatabase;
import app.di.PlayerComponent;
import app.model.FileEntry;
import app.player2.PlaybackState;
import mapping.ChildListBuilder;
import mapping.ItemMapper;
import routes.BrowserItem;
import routes.Route;
import routes.Tag2;
import storage.FileScanner;

import com.fenleno.car.mp3carplayer.PlayerApplication;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The disk browser's tasks as its page runs them: open a folder, go back up the breadcrumb, play a file. */
@RunWith(RobolectricTestRunner.class)
public class DiskBrowserTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ScriptedDatabase db = new ScriptedDatabase();

    private int row(Route route, String name) {
        for (int i = 0; i < route.stops.size(); i++) {
            if (route.stops.get(i).name.equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void openAFolderGoBackUpAndPlayAFile() throws Exception {
        File disk = folder.newFolder("usb");
        File album = new File(disk, "Album");
        assertTrue(album.mkdir());
        assertTrue(new File(album, "b.mp3").createNewFile());
        assertTrue(new File(album, "a.mp3").createNewFile());
        File top = new File(disk, "top.mp3");
        assertTrue(top.createNewFile());

        PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();
        PlayerComponent c = app.appComponent;
        PlaybackState state = new PlaybackState(db);
        ItemMapper mapper = new ItemMapper(db);
        c.playbackStateProvider = () -> state;
        c.itemMapperProvider = () -> mapper;
        PlayerViewModel vm = new PlayerViewModel(app);

        FileEntry usb = new FileEntry("USB", disk.getPath());
        vm.state = new Route(Collections.singletonList(new Tag2("USB", disk.getPath())),
                mapper.toBrowserItems(FileScanner.scan(disk.getPath(), usb)),
                ChildListBuilder.build(disk.getPath(), usb), 0, -1);

        new ItemSelectTask(vm, row(vm.state, "Album"), false).run();
        List<BrowserItem> stops = vm.state.stops;
        assertEquals(2, stops.size());
        assertEquals("a.mp3", stops.get(0).name);
        assertEquals(2, vm.state.legs.size());
        assertEquals(album.getPath(), vm.state.legs.get(1).path);

        new OpenChildTask(vm, 0).run();
        assertEquals(1, vm.state.legs.size());
        assertEquals("USB", vm.state.legs.get(0).name);

        new ItemSelectTask(vm, row(vm.state, "top.mp3"), false).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(vm.voidEventData.getValue());
        assertTrue(db.log.contains("string@" + "2=" + disk.getPath()) || db.log.toString().contains(disk.getPath()));
    }
}
