/*
 * Success callback for an app-update info query. If a developer-triggered update is already in
 * progress, it resumes the immediate update flow on the stored activity. Otherwise, if an update
 * has already been downloaded, it posts true to updateStateData. Any other state does nothing.
 */
package app.playback4;

import android.app.Activity;
import android.content.IntentSender;

import app.crash.CrashReporter;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class UpdateResultListener implements OnSuccessListener {
    public final UpdateViewModel viewModel;
    public final Activity activity;

    public UpdateResultListener(UpdateViewModel viewModel, Activity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object updateResult) {
        Activity activity = this.activity;
        AppUpdateInfo info = (AppUpdateInfo) updateResult;
        UpdateViewModel viewModel = this.viewModel;
        if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                // Set before the flow starts, so it stays set even if startUpdateFlowForResult
                // throws. UpdateViewModel's retryRunnable does nothing once this flag is true.
                viewModel.updateFlags.updateStarted = true;
                viewModel.updateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 0);
            } catch (IntentSender.SendIntentException e) {
                // The failure is reported, and no retry is made.
                CrashReporter.getInstance().report(e);
            }
        } else if (info.installStatus() == InstallStatus.DOWNLOADED) {
            // The same event installListener posts when its install reaches the downloaded status.
            viewModel.updateStateData.postValue(new SingleEvent<Boolean>(true));
        }
    }
}
