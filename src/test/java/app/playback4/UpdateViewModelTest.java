/*
 * Checks that clearing UpdateViewModel stops the delayed in-app update start that
 * UpdateStateListener schedules. A FakeAppUpdateManager reports an update as available, and its
 * AppUpdateInfo is passed to the listener's onSuccess, as the main window's start does. The view
 * model is then cleared, and 6 s of main-looper time pass. updateStarted must stay false.
 */
package app.playback4;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The in-app update's delayed start, as the main window's start asks for it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateViewModelTest {
    @Test
    public void aClearedViewModelStartsNoUpdate() {
        PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();
        UpdateViewModel vm = new UpdateViewModel(app);
        FakeAppUpdateManager store = new FakeAppUpdateManager(app);
        store.setUpdateAvailable(2);
        // The result is read straight from the fake manager's task.
        AppUpdateInfo info = store.getAppUpdateInfo().getResult();
        new UpdateStateListener(vm, Robolectric.buildActivity(Activity.class).get()).onSuccess(info);
        // Cleared before any looper time passes, so nothing the listener scheduled may start the
        // update afterwards.
        vm.onCleared();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertFalse(vm.updateFlags.updateStarted);
    }
}
