package app.playback4;

import android.app.Activity;
import android.content.IntentSender;

import app.crash.CrashReporter;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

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
        // The flag is set before startUpdate, so retryRunnable will not start a second flow, even
        // if starting throws.
        if (info.updateAvailability() == 3) {
            try {
                viewModel.updateFlags.updateStarted = true;
                viewModel.updateManager.startUpdateFlowForResult(info, 1, activity, 0);
            } catch (IntentSender.SendIntentException e) {
                CrashReporter.getInstance().report(e);
            }
        } else if (info.installStatus() == 11) {
            viewModel.updateStateData.postValue(new SingleEvent<Boolean>(true));
        }
    }
}
