package app.crashreport;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.LogStore;

/**
 * Stand-in for the crash-reporting service's controller (Firebase Crashlytics, not served here): one background
 * worker, the crash handler's state and a log store that writes to the Android log.
 */
public final class ReportController {

    public final ExecutorService backgroundWorker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "crash-log");
        thread.setDaemon(true);
        return thread;
    });
    public final CrashHandler crashHandler = new CrashHandler();
    public final LogFiles logFiles = new LogFiles();

    public static final class LogFiles {
        public final LogStore logStore = new LogStore();
    }
}
