package com.fenleno.car.mp3carplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.database.sqlite.SQLiteException;

import com.fenleno.car.mp3carplayer.framework.service.TrackChangeTest;
import com.fenleno.car.mp3carplayer.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        assertNotNull(app.appComponent);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        try {
            Robolectric.buildActivity(MainActivity.class, launch).setup();
            fail("the hidden schema SQL can't run");
        } catch (RuntimeException e) {
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(String.valueOf(cause), cause instanceof SQLiteException);
        }
    }
}
