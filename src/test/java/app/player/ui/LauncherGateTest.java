/*
 * Runs the launcher destination of the main navigation graph in a bare AppCompatActivity with no
 * licence data, and waits for it to start LicenseActivity. The licence manager's preferences get
 * the literal "null" under two keys produced by StringDecoder. The graph's start is switched to
 * the launcher, and the graph is set on a NavHostFragment's controller. The check runs on its own
 * thread, so the test polls while idling the main looper until a started intent appears. The
 * activity must then be finishing.
 */
package app.player.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.LicenseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.crypto.StringTable;
import app.license.LicenseManager;
import strings.StringDecoder;

/**
 * The main graph's launcher runs AppContainer's launch check on its thread: with no licence, no
 * trial and no purchase stored, it opens the licence screen and closes the main window.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherGateTest {
    @Test
    public void unlicensedUnpaidLaunchOpensTheLicenceScreen() throws InterruptedException {
        PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();
        LicenseManager licenseManager = app.appComponent.licenseManagerProvider.get();
        // The stored licence's default is hidden text: "null" stands for it, no licence stored.
        licenseManager.prefs.edit()
                .putString(StringDecoder.decode(-170523279818389L, StringTable.encodedTable), "null")
                .putString(StringDecoder.decode(-171476762558101L, StringTable.encodedTable), "null")
                .commit();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NavHostFragment host = new NavHostFragment();
        // commitNow attaches the host immediately, so its NavController exists for the next step.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        NavController nav = host.getNavController();
        NavGraph graph = nav.getNavInflater().inflate(R.xml.main_nav_graph);
        // The player, the graph's start, needs the hidden database; the launcher stands alone here.
        graph.setStartDestination(R.id.launcherFragment);
        nav.setGraph(graph);

        Intent started = null;
        // At most 100 rounds 50 ms apart, about 5 s. If nothing starts, started stays null and the
        // assertion below throws NullPointerException.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each round sees only new
            // starts.
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(LicenseActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
