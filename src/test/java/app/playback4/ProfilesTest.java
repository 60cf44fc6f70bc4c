package app.playback4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;


import app.dao.ScriptedDatabase;
import app.player.ui.AddProfileClickListener;
import app.player2.TrackCounter;
import app.visualizer.PlayerScreenTest;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.fragments.ProfilesFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Profiles: the list the profiles screen shows (the one switched to marked), and the add rules (blank ignored, duplicate refused, at most 8). */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {
    private final ScriptedDatabase db = new ScriptedDatabase();
    private final PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();

    private PlaylistViewModel profiles(int count) {
        TrackCounter counter = new TrackCounter(db);
        app.appComponent.trackCounterProvider = () -> counter;
        Object[][] rows = new Object[count][];
        for (int i = 0; i < count; i++) {
            rows[i] = new Object[]{(long) i + 1, "profile " + (i + 1)};
        }
        db.answer(rows);
        PlaylistViewModel vm = new PlaylistViewModel(app);
        shadowOf(Looper.getMainLooper()).idle();
        return vm;
    }

    @After
    public void forgetTheFactory() throws Exception {
        // Later test classes get their own Application's view models.
        PlayerScreenTest.forgetViewModelFactory();
    }

    @Test
    public void theProfileSwitchedToIsMarkedActiveAndTheEighthIsTheLastThatCanBeAdded() {
        app.appComponent.playerSettings().setStorageIndex(2);
        PlaylistViewModel seven = profiles(7);
        assertEquals(7, seven.playlistTracks.getValue().size());
        assertEquals("profile 7", seven.playlistTracks.getValue().get(6).name);
        assertFalse(seven.playlistTracks.getValue().get(0).active);
        assertTrue(seven.playlistTracks.getValue().get(1).active);
        assertTrue(seven.isFullList.getValue());

        assertFalse(profiles(8).isFullList.getValue());
    }

    @Test
    public void blankNameAddsNothingANewNameIsInserted() {
        PlaylistViewModel vm = profiles(1);
        EditText input = new EditText(app);
        AddProfileClickListener add = new AddProfileClickListener(null, input, vm);

        input.setText("   ");
        add.onClick(null);
        assertFalse(db.log.contains("executeInsert"));

        input.setText(" Car ");
        db.answer(new Object[]{1L, "profile 1"});
        add.onClick(null);
        assertTrue(db.log.contains("string@1=Car") || db.log.toString().contains("=Car"));
        assertTrue(db.log.contains("executeInsert"));
    }

    @Test
    public void theProfilesScreenRefusesANameAlreadyTaken() throws Exception {
        // Another test class's Application may sit in androidx's static view model factory.
        PlayerScreenTest.forgetViewModelFactory();
        // The list the screen shows, then the profiles the add compares the name with.
        db.answer(new Object[]{1L, "Car"}).answer(new Object[]{1L, "Car"});
        TrackCounter counter = new TrackCounter(db);
        app.appComponent.trackCounterProvider = () -> counter;
        ProfilesFragment page = PlayerScreenTest.show(new ProfilesFragment(), false);

        ((EditText) page.requireView().findViewById(R.id.profiles_name_input)).setText("Car");
        page.requireView().findViewById(R.id.profiles_add_button).performClick();
        assertEquals(app.getString(2132017664), ShadowToast.getTextOfLatestToast());
        assertFalse(db.log.contains("executeInsert"));
    }
}
