/*
 * Checks two paths of starting MainActivity under Robolectric. First, the launcher path reaches
 * the database and fails there with an SQLiteException. Second, a created window applies the
 * display and font scales kept in the default shared preferences. The second test binds a service
 * to a scripted database, scripts the one answer the main view model asks for, and finishes the
 * activity before create so only the window's creation runs. The server rule points network
 * clients at local ports for both tests.
 */
package com.fenleno.car.mp3carplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Debug;
import android.util.DisplayMetrics;

import androidx.preference.PreferenceManager;

import app.dao.ScriptedDatabase;
import app.player2.PlayerSettings;
import app.visualizer.PlayerScreenTest;

import com.fenleno.car.mp3carplayer.framework.service.TrackChangeTest;
import com.fenleno.car.mp3carplayer.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start as Android makes it: the manifest's Application builds the component, the launcher intent names
 * MainActivity, and its main window creates the view models, which open the player database through the
 * component. The schema SQL is hidden text, so the start stops there (PLAN.md).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public TrackChangeTest.LocalServers servers = new TrackChangeTest.LocalServers();

    @Test
    public void launcherStartRunsThroughTheComponentToTheDatabase() {
        PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();
        // The manifest's Application must already have built its component before any activity
        // starts.
        assertNotNull(app.appComponent);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        try {
            Robolectric.buildActivity(MainActivity.class, launch).setup();
            // fail throws an AssertionError, which the RuntimeException catch below does not take,
            // so a start that succeeds fails the test.
            fail("the hidden schema SQL can't run");
        } catch (RuntimeException e) {
            Throwable cause = e;
            // Activity creation wraps the failure, so the chain is followed to its innermost cause
            // before its type is checked.
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            // The cause's text is the assertion message, so an unexpected failure shows what it
            // was.
            assertTrue(String.valueOf(cause), cause instanceof SQLiteException);
        }
    }

    /** The window scales the base densities (1.0 here, as on an mdpi screen) by the stored display and font scales. */
    @Test
    public void theWindowAppliesTheStoredDisplayAndFontScales() throws Exception {
        PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();
        // commit writes synchronously, so both values are in place before the window reads them;
        // 150 and 125 act as percents, as the asserts below show.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt(PlayerSettings.KEY_DISPLAY_SCALE, 150).putInt(PlayerSettings.KEY_FONT_SCALE, 125).commit();
        // The factory is forgotten and the service bound to the scripted database before the
        // window is built, so the window's view models meet this database.
        PlayerScreenTest.forgetViewModelFactory();
        ScriptedDatabase db = new ScriptedDatabase();
        PlayerScreenTest.bindService(db);
        // The main view model's profile lookup is hidden SQL: a scripted database answers it.
        db.answer(new Object[]{1L});
        // The window stops method tracing, which Robolectric only allows once it has started.
        Debug.startMethodTracing();
        // A closing window keeps the now-playing panels out (their popup's inflater is hidden text).
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class);
        start.get().finish();
        // Only create runs; the window is never started or resumed.
        MainActivity window = start.create().get();
        DisplayMetrics metrics = window.getResources().getDisplayMetrics();
        assertEquals(1.0F, PlayerApplication.baseDensity, 0.001F);
        // 150 percent of the base density 1.0 gives 1.5.
        assertEquals(1.5F, metrics.density, 0.001F);
        // The font scale is checked against whatever base scaled density the application recorded,
        // since only the 125 factor is set here.
        assertEquals(1.25F * PlayerApplication.baseScaledDensity, metrics.scaledDensity, 0.001F);
    }
}
