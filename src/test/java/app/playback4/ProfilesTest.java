/*
 * Checks the profiles screen's view model and its add rules against a ScriptedDatabase. Its queued
 * answers stand for query results and are used in the order the code queries. The profiles helper
 * puts a ProfileCreator over that database into the app component, queues one row per profile and
 * idles the main looper, so the load reaches the profiles and canAddProfile LiveData. Whether an
 * insert ran is judged by searching db.log for executeInsert and for bound values. The last test
 * builds the real main window and walks settings navigation, so the androidx view model factory is
 * reset before it and, through the @After hook, after every test.
 */
package app.playback4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Debug;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceScreen;


import app.dao.ScriptedDatabase;
import app.player.ui.AddProfileClickListener;
import app.player2.ProfileCreator;
import app.visualizer.PlayerScreenTest;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.MainActivity;
import com.fenleno.car.mp3carplayer.ui.fragments.ProfilesFragment;
import com.fenleno.car.mp3carplayer.ui.preferences.SettingsFragment;
import com.fenleno.car.mp3carplayer.framework.service.TrackChangeTest;
import androidx.navigation.Navigation;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Profiles: the list the profiles screen shows (the one switched to marked), and the add rules (blank ignored, duplicate refused, at most 8). */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {
    /** The cover clients' addresses are hidden text: these settings point them at this machine. */
    @Rule
    public TrackChangeTest.LocalServers servers = new TrackChangeTest.LocalServers();
    /**
     * A fresh scripted database per test. Its log records "sql:" entries, bound values as
     * type@index=value, and calls such as executeInsert, and the assertions search those entries.
     */
    private final ScriptedDatabase db = new ScriptedDatabase();
    /**
     * The Robolectric application, cast so the tests can reach appComponent and replace its
     * providers and settings.
     */
    private final PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();

    /**
     * Builds a view model over count profile rows with ids 1..count and names "profile
     * 1".."profile count"; for example, count 3 gives (1,"profile 1"), (2,"profile 2"),
     * (3,"profile 3"). The rows are queued before the view model exists so the query it leads to
     * finds them. Idling the main looper then delivers the posted result.
     */
    private ProfilesViewModel profiles(int count) {
        ProfileCreator counter = new ProfileCreator(db);
        // The component hands out this creator through its provider, so the view model's profile
        // reads go to the scripted db.
        app.appComponent.trackCounterProvider = () -> counter;
        Object[][] rows = new Object[count][];
        for (int i = 0; i < count; i++) {
            // The cast applies to i before the add, so the id stays a long, as the row's first
            // column expects.
            rows[i] = new Object[]{(long) i + 1, "profile " + (i + 1)};
        }
        db.answer(rows);
        ProfilesViewModel vm = new ProfilesViewModel(app);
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
        // Storage index 2 names the switched-to profile. With ids starting at 1, that is the row
        // at list index 1, so row 0 must be inactive and row 1 active.
        app.appComponent.playerSettings().setStorageIndex(2);
        ProfilesViewModel seven = profiles(7);
        assertEquals(7, seven.profiles.getValue().size());
        assertEquals("profile 7", seven.profiles.getValue().get(6).name);
        assertFalse(seven.profiles.getValue().get(0).active);
        assertTrue(seven.profiles.getValue().get(1).active);
        assertTrue(seven.canAddProfile.getValue());

        // With eight rows the limit is reached, so adding is refused.
        assertFalse(profiles(8).canAddProfile.getValue());
    }

    @Test
    public void blankNameAddsNothingANewNameIsInserted() {
        ProfilesViewModel vm = profiles(1);
        EditText input = new EditText(app);
        // The listener shares the EditText and view model with the test. Clicks are simulated with
        // a null view.
        AddProfileClickListener add = new AddProfileClickListener(null, input, vm);

        // Whitespace only is trimmed to empty, so no executeInsert may appear in the log.
        input.setText("   ");
        add.onClick(null);
        assertFalse(db.log.contains("executeInsert"));

        input.setText(" Car ");
        // The add first reads the existing profiles, so one row is queued for that read. "Car"
        // differs from "profile 1" and is inserted in trimmed form.
        db.answer(new Object[]{1L, "profile 1"});
        add.onClick(null);
        // Either the exact first-parameter binding or any bound value containing "=Car" passes, so
        // the check does not depend on the name's parameter index.
        assertTrue(db.log.contains("string@1=Car") || db.log.toString().contains("=Car"));
        assertTrue(db.log.contains("executeInsert"));
    }

    /**
     * The main window (its now-playing panels kept out by a closing window, as their popup's inflater is hidden
     * text) starts on the browser when nothing plays and opens the profiles screen from the settings' profiles row;
     * the screen refuses a name already taken.
     */
    @Test
    public void theSettingsRowOpensTheProfilesScreenWhichRefusesANameAlreadyTaken() throws Exception {
        // Another test class's Application may sit in androidx's static view model factory.
        PlayerScreenTest.forgetViewModelFactory();
        // Binds the player service over this scripted database before the window is built.
        PlayerScreenTest.bindService(db);
        // The main view model's profile lookup, the list the screen shows, then the profiles the add compares with.
        db.answer(new Object[]{1L}).answer(new Object[]{1L, "Car"}).answer(new Object[]{1L, "Car"});
        // While registered, this callback finishes every activity before its onCreate runs. It is
        // unregistered right after the build, so later activities are unaffected.
        Application.ActivityLifecycleCallbacks closing = new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityPreCreated(Activity activity, Bundle state) { activity.finish(); }
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        };
        app.registerActivityLifecycleCallbacks(closing);
        // The window stops method tracing, which Robolectric only allows once it has started.
        Debug.startMethodTracing();
        // Only create and start run. The activity is already finishing, yet its nav host still
        // sets up the graph the next steps use.
        MainActivity window = Robolectric.buildActivity(MainActivity.class).create().start().get();
        app.unregisterActivityLifecycleCallbacks(closing);
        // Nothing is playing, so the start has put the browser on the stack (under the launcher).
        Navigation.findNavController(window, R.id.nav_host_fragment).getBackStackEntry(R.id.navigation_folder_browser);
        Navigation.findNavController(window, R.id.nav_host_fragment).navigate(R.id.settings, new Bundle(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // Navigation destinations live in the nav host's child fragment manager, whose primary
        // navigation fragment is the destination on top.
        FragmentManager pages = window.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager();
        SettingsFragment settings = (SettingsFragment) pages.getPrimaryNavigationFragment();
        PreferenceScreen rows = settings.getPreferenceScreen();
        // Finds the preference whose fragment is ProfilesFragment and clicks it through the
        // preference tree, as a tap would. Matching the class name keeps this independent of the
        // row's key and position.
        for (int i = 0; i < rows.getPreferenceCount(); i++) {
            if (ProfilesFragment.class.getName().equals(rows.getPreference(i).getFragment())) {
                settings.onPreferenceTreeClick(rows.getPreference(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the profiles screen has replaced the settings as the primary navigation
        // fragment.
        ProfilesFragment page = (ProfilesFragment) pages.getPrimaryNavigationFragment();

        ((EditText) page.requireView().findViewById(R.id.profiles_name_input)).setText("Car");
        // Clearing the log here means any executeInsert found later came from this add and not
        // from the setup.
        db.log.clear();
        page.requireView().findViewById(R.id.profiles_add_button).performClick();
        // The refusal shows a toast with that string resource's text and issues no insert.
        assertEquals(app.getString(2132017664), ShadowToast.getTextOfLatestToast());
        assertFalse(db.log.contains("executeInsert"));
    }
}
