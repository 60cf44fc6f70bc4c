/*
 * Success callback for an update availability check. When an update is available, it registers the
 * view model's install listener if a flexible update is allowed. It then stores the activity
 * weakly and the update info on the view model, and schedules retryRunnable five seconds later.
 * Any other availability state does nothing.
 */
package app.playback4;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class UpdateStateListener implements OnSuccessListener {
    public final UpdateViewModel viewModel;
    public final Activity activity;

    public UpdateStateListener(UpdateViewModel viewModel, Activity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object updateStatus) {
        AppUpdateInfo info = (AppUpdateInfo) updateStatus;
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            AppUpdateOptions options = AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE);
            // Without flexible permission, no install listener is registered, yet the retry below
            // still runs and then starts an immediate flow.
            if (info.isUpdateTypeAllowed(options)) {
                AppUpdateManager manager = this.viewModel.updateManager;
                manager.registerListener(this.viewModel.installListener);
            }
            // The weak reference lets the activity be collected; retryRunnable exits if it is gone
            // when the delay ends.
            this.viewModel.activityRef = new WeakReference<Activity>(this.activity);
            this.viewModel.updateInfo = info;
            Handler handler = this.viewModel.handler;
            // Delayed by 5000 ms on the view model's main-looper handler, so onCleared can still
            // cancel it.
            handler.postDelayed(this.viewModel.retryRunnable, 5000L);
        }
    }
}
