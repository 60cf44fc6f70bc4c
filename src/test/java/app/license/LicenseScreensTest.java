/*
 * Drives LicenseActivity and LicenseKeyActivity in Robolectric against a RefusingLicenseServer,
 * using the LicenseManager from the application's component. Both stored licence entries are set
 * to "null" before each test. The trial and key submissions are clicked, and the test waits for
 * the toast with LicenseRepliesTest.await. The key field's formatting and checksum are observed
 * through the submit button's enabled state. The remaining tests push a LicenseState straight into
 * the view model's LiveData and idle the main looper so the observers run. They then compare the
 * started intent, the finishing state and the latest toast with a per-state table in checkRoute.
 */
package app.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.LicenseActivity;
import com.fenleno.car.mp3carplayer.ui.LicenseKeyActivity;
import com.fenleno.car.mp3carplayer.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.crypto.StringTable;
import app.playback4.LicenseViewModel;
import app.playback4.LicenseViewModel.LicenseState;
import androidx.lifecycle.ViewModelProvider;

import app.visualizer.PlayerScreenTest;
import payment.standin.RefusingLicenseServer;
import strings.StringDecoder;

/**
 * The licence screens against the refusing licence-server stand-in: a trial request and a key
 * activation each end in a refusal shown to the user, the key's checksum gates the submit button,
 * and each outcome routes the user to the main window, a message or the reset dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseScreensTest {
    private RefusingLicenseServer server;
    private LicenseManager licenseManager;

    @Before
    public void setUp() throws Exception {
        // Another test class's Application may sit in androidx's static view model factory.
        PlayerScreenTest.forgetViewModelFactory();
        // Started only after the view model factory is cleared, and closed in tearDown, so each
        // test gets a new server.
        server = RefusingLicenseServer.start();
        PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();
        // The test reads isLicensed on this manager after each submission to show that no licence
        // was granted.
        licenseManager = app.appComponent.licenseManagerProvider.get();
        // The stored licence's default is hidden text: "null" stands for it, no licence stored.
        licenseManager.prefs.edit()
                .putString(StringDecoder.decode(-170523279818389L, StringTable.encodedTable), "null")
                .putString(StringDecoder.decode(-171476762558101L, StringTable.encodedTable), "null")
                .commit();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void trialRequestIsRefusedAndShown() {
        // setup() takes the activity through create, start and resume, so its views and observers
        // exist before the click.
        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        Button check = activity.findViewById(R.id.checkButton);
        assertTrue(check.isEnabled());

        check.performClick();

        // The server's refusal reaches the user as the generic error_unknown toast, while no
        // screen is started and the activity stays open.
        assertEquals(activity.getString(R.string.error_unknown), awaitToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(licenseManager.isLicensed());
    }

    @Test
    public void keyChecksumGatesSubmitAndActivationIsRefused() {
        LicenseKeyActivity activity = Robolectric.buildActivity(LicenseKeyActivity.class).setup().get();
        EditText field = activity.findViewById(R.id.textField);
        Button submit = activity.findViewById(R.id.submitButton);

        // A key has five groups of four. The messages show that the last group carries a checksum
        // and that digits 9-10 depend on the first eight, so a one-character change to either
        // disables submit.
        field.setText("1234-5678-EAAB-CDEF-069F");
        assertFalse("checksum off by one", submit.isEnabled());
        field.setText("1234-5678-EBAB-CDEF-0D9F");
        assertFalse("digits 9-10 don't follow from the first eight", submit.isEnabled());
        field.setText("1234-5678-EAAB-CDEF-069");
        assertFalse("too short", submit.isEnabled());
        // Twenty bare characters are regrouped 4-4-4-4-4 with dashes and keep their lowercase. The
        // result is the valid form of the key rejected above, which differed only in its last
        // digit.
        field.setText("12345678eaabcdef069e");
        assertEquals("1234-5678-eaab-cdef-069e", field.getText().toString());
        assertTrue(submit.isEnabled());

        // This key passes the local checks, so the click reaches the server, whose refusal shows
        // error_unknown just like the trial.
        submit.performClick();

        assertEquals(activity.getString(R.string.error_unknown), awaitToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(licenseManager.isLicensed());
    }

    @Test
    public void refusedActivationsResetKeepsTheUserOnTheKeyScreen() {
        LicenseKeyActivity activity = Robolectric.buildActivity(LicenseKeyActivity.class).setup().get();
        // Setting the key and the state directly skips the server round trip and makes the screen
        // open its reset dialog.
        activity.viewModel.activationKey = "1234-5678-eaab-cdef-069e";
        activity.viewModel.stateLiveData.setValue(LicenseState.ACTIVATIONS_EXCEEDED);
        // LiveData observers run from the main looper, so the dialog exists only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = activity.dialog;
        assertTrue(dialog.isShowing());

        // Confirming the reset sends it to the refusing server. The toast reports the failure, and
        // the view model returns to READY with loading off.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(activity.getString(R.string.license_key_reset_failed), awaitToast());
        assertEquals(LicenseState.READY, activity.viewModel.stateLiveData.getValue());
        assertFalse(activity.viewModel.loadingLiveData.getValue());
    }

    @Test
    public void outcomesRouteTheUser() {
        // Both tables are indexed by LicenseState.ordinal(), so they must follow the enum's
        // declaration order and cover all its values. An entry of 0 means the screen opens
        // MainActivity, -1 means no toast, and any other value is the expected message. For
        // example, ordinal 6 shows license_trial_no_network on LicenseActivity and
        // license_key_no_network on the key screen.
        int[] licenseScreen = {0, R.string.license_duplicate_error, R.string.error_unknown, 0, R.string.error_internal,
                R.string.license_trial_activations_exceeded, R.string.license_trial_no_network, -1, -1, -1};
        int[] keyScreen = {0, R.string.license_duplicate_error, R.string.error_unknown, 0, R.string.error_internal,
                -1, R.string.license_key_no_network, R.string.license_key_too_many_tries,
                R.string.license_key_reset_done, R.string.license_key_reset_failed};
        for (LicenseState state : LicenseState.values()) {
            checkRoute(LicenseActivity.class, state, licenseScreen[state.ordinal()]);
            checkRoute(LicenseKeyActivity.class, state, keyScreen[state.ordinal()]);
        }
    }

    /** expected: 0 opens the main window, -1 shows no message, else the message shown. */
    private void checkRoute(Class<? extends AppCompatActivity> screen, LicenseState state, int expected) {
        // A fresh activity for each case, so the intents and finishing flags from one state cannot
        // leak into the next.
        AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();
        // Clears earlier toasts, so a null latest toast means this state showed none.
        ShadowToast.reset();
        // The view model is looked up through the activity's ViewModelStore, so it is the instance
        // whose LiveData the screen observes.
        new ViewModelProvider(activity).get(LicenseViewModel.class).stateLiveData.setValue(state);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        String where = screen.getSimpleName() + " " + state;
        if (expected == 0) {
            assertEquals(where, MainActivity.class.getName(), started.getComponent().getClassName());
            // The main window must be opened with FLAG_ACTIVITY_CLEAR_TASK and the licence screen
            // finished, so no licence screen stays behind it.
            assertTrue(where, (started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            assertTrue(where, activity.isFinishing());
            return;
        }
        assertNull(where, started);
        assertFalse(where, activity.isFinishing());
        if (expected == -1) {
            assertNull(where, ShadowToast.getTextOfLatestToast());
        } else {
            assertEquals(where, activity.getString(expected), ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * The reply arrives on another thread, so this waits, up to await's ten-second limit, for any
     * toast and then returns its text.
     */
    private static String awaitToast() {
        LicenseRepliesTest.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
