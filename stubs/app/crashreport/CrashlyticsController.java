package app.crashreport;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.LogStore;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the crash-reporting service's controller (Firebase Crashlytics, not served here): one background
 * worker, the crash handler's state, a log store that writes to the Android log, and a report coordinator that keeps
 * nothing. No session is ever open.
 */
public class CrashlyticsController {

    public final ExecutorService backgroundWorker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "crash-log");
        thread.setDaemon(true);
        return thread;
    });
    public final CrashHandler crashHandler = new CrashHandler();
    public final LogFiles logFiles = new LogFiles();
    public final ReportingCoordinator reportingCoordinator = new ReportingCoordinator();
    public final TaskCompletionSource unsentReportsResult = new TaskCompletionSource();

    /**
     * Always null, as no session is ever opened here; Crashlytics gives the open session's id.
     */
    public String currentSessionId() {
        return null;
    }

    public static Task prepareReports(CrashlyticsController controller) {
        return Tasks.forResult(null);
    }

    public static void writeSessionFlag(CrashlyticsController controller, String sessionId, Boolean value) {
    }

    public static final class LogFiles {
        public final LogStore logStore = new LogStore();
    }
}
