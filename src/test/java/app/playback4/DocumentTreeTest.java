/*
 * Opens MediaBrowserExternalFragment with its real view model and database. Picking a document
 * tree is simulated by feeding a tree URI to ResultCallback as a picker result. Each step waits on
 * the view model's loadTask and drains the main looper, so the strip's adapter and routeState
 * reflect the saved trees. The tests cover picking, removing a tree beside or before the shown
 * one, and forgetting all trees after a confirm.
 */
package app.playback4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.dao.ScriptedDatabase;
import app.library.UriDao;
import app.player2.PlaybackState;
import app.visualizer.PlayerScreenTest;
import callbacks.ResultCallback;
import items.ItemAdapter;
import routes.Route;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.fragments.browser.MediaBrowserExternalFragment;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The document-tree page as it opens, with DocumentTreeViewModel behind it: a picked tree is saved and
 * shown in the strip, a tree is removed from the strip, and all trees are forgotten. The trees'
 * documents are not listed here: DocumentImporter only reads a URI under its tree prefix, which is
 * hidden text, so each lookup answers no document.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentTreeTest {
    /**
     * A tree URI is this prefix plus an encoded id, and the strip shows the decoded id:
     * primary%3AMusic is listed as primary:Music.
     */
    private static final String TREES = "content://com.android.externalstorage.documents/tree/";

    private final PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();
    private MediaBrowserExternalFragment page;
    private DocumentTreeViewModel vm;
    private UriDao trees;

    @Before
    public void openThePage() throws Exception {
        // Another test class's Application may sit in androidx's static view model factory.
        PlayerScreenTest.forgetViewModelFactory();
        // The page's playback state reads a scripted database, not the app's.
        PlaybackState state = new PlaybackState(new ScriptedDatabase());
        app.appComponent.playbackStateProvider = () -> state;
        page = PlayerScreenTest.show(new MediaBrowserExternalFragment(), false);
        vm = new ViewModelProvider(page).get(DocumentTreeViewModel.class);
        // The DAO over the saved tree URIs, read to check what was stored.
        trees = vm.databaseHolder.database.getUriDao();
    }

    @After
    public void forgetTheFactory() throws Exception {
        // Later test classes get their own Application's view models.
        PlayerScreenTest.forgetViewModelFactory();
    }

    private void pick(String tree) throws Exception {
        // Delivers the URI as if the tree picker returned it, then waits for the load that the
        // result starts.
        new ResultCallback(page, vm).onActivityResult(Uri.parse(TREES + tree));
        vm.loadTask.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ItemAdapter strip() {
        return (ItemAdapter) ((RecyclerView) page.requireView().findViewById(R.id.list)).getAdapter();
    }

    @Test
    public void removingAnotherTreeKeepsTheShownOne() throws Exception {
        pick("primary%3AMusic");
        pick("primary%3APodcasts");
        // Removes Podcasts, the second tree, while Music at index 0 is shown.
        strip().listener.onRemove(1);
        vm.loadTask.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, trees.getAll().size());
        assertEquals(1, strip().getItemCount());
        assertEquals("primary:Music", vm.routeState.selectedGroup().name);
    }

    @Test
    public void removingATreeBeforeTheShownOneKeepsTheShownOne() throws Exception {
        pick("primary%3AMusic");
        pick("primary%3APodcasts");
        // The second tree shown, as a tap on it shows it where its documents can be read.
        Route shown = vm.routeState;
        // Same items, stops and legs, with index 1 now selected.
        vm.routeState = new Route(shown.items, shown.stops, shown.legs, 1, -1);
        // Removing index 0 shifts Podcasts down to 0, and it must stay the selected group.
        strip().listener.onRemove(0);
        vm.loadTask.get(10, TimeUnit.SECONDS);
        assertEquals("primary:Podcasts", vm.routeState.selectedGroup().name);
    }

    @Test
    public void aPickedTreeIsSavedAndShownAndForgettingAllAfterTheConfirmEmptiesTheStrip() throws Exception {
        pick("primary%3AMusic");
        assertEquals(1, trees.getAll().size());
        assertEquals(1, strip().getItemCount());
        assertEquals("primary:Music", strip().items.get(0).name);
        // The first picked tree becomes the selected one.
        assertEquals(0, vm.routeState.index);

        // With a tree saved, this click opens the confirm dialog, whose OK button forgets all
        // trees.
        page.requireView().findViewById(R.id.open_tree).performClick();
        page.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog hands the click on through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        vm.loadTask.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(trees.getAll().isEmpty());
        assertEquals(0, strip().getItemCount());
        // With no trees left the route selects nothing: index -1.
        assertEquals(-1, vm.routeState.index);
    }
}
