/*
 * Continuation run once app settings arrive when reports are sent at crash time. With non-null
 * settings it starts preparing reports through the controller and sending them, and returns a task
 * that completes when both finish. With null settings it logs a warning and returns an
 * already-completed task.
 */
package app.crashreport;

import android.util.Log;

import java.util.Arrays;
import java.util.concurrent.Executor;

import settings.Settings;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppSettingsSendContinuation implements SuccessContinuation {
    public final CrashTimeReportSender sender;
    public final Executor executor;
    public final String appId;

    public AppSettingsSendContinuation(CrashTimeReportSender sender, Executor executor, String appId) {
        this.sender = sender;
        this.executor = executor;
        this.appId = appId;
    }

    @Override
    public Task then(Object obj) {
        Settings settings = (Settings) obj;

        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return Tasks.forResult(null);
        } else {
            // sendReports gets the app id only when sender.includeAppId is set, and null
            // otherwise.
            return Tasks.whenAll(Arrays.asList(new Task<?>[]{CrashlyticsController.prepareReports(sender.controller), sender.controller.reportingCoordinator.sendReports(sender.includeAppId ? appId : null, executor)}));
        }
    }
}
