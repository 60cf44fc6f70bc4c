/*
 * Continuation run when app settings become available at startup, used to send cached reports.
 * With null settings it logs a warning and does nothing else. Otherwise it prepares reports,
 * starts sending them with no app id, and completes the controller's unsentReportsResult with
 * null. Either way it returns an already-completed task, so the caller does not wait for sending
 * to finish.
 */
package app.crashreport;

import android.util.Log;

import java.util.concurrent.Executor;

import settings.Settings;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class StartupSettingsContinuation implements SuccessContinuation {
    public final CachedReportSender sender;
    public final Executor executor;

    public StartupSettingsContinuation(CachedReportSender sender, Executor executor) {
        this.sender = sender;
        this.executor = executor;
    }

    @Override
    public Task then(Object obj) {
        Settings settings = (Settings) obj;

        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.forResult(null);
        } else {
            CrashlyticsController controller = (CrashlyticsController) sender.controllerHolder.value;
            CrashlyticsController.prepareReports(controller);

            ((CrashlyticsController) sender.controllerHolder.value).reportingCoordinator.sendReports(null, executor);
            ((CrashlyticsController) sender.controllerHolder.value).unsentReportsResult.setResult(null);

            return Tasks.forResult(null);
        }
    }
}
