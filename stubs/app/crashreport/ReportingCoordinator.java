package app.crashreport;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the crash-reporting service's report coordinator (Firebase Crashlytics, not served here): events go
 * to the Android log and there is nothing to send.
 */
public final class ReportingCoordinator {
    public void persistEvent(Throwable throwable, Thread thread, String sessionId, String type, long timestamp, boolean fatal) {
        android.util.Log.w("CrashReporter", type + " event in session " + sessionId, throwable);
    }

    public Task sendReports(String appId, Executor executor) {
        return Tasks.forResult(null);
    }
}
