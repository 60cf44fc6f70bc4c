package app.crashreport;

import java.util.concurrent.Callable;

import logging.LogStore;

/**
 * Writes a log message with its timestamp to the log store. It is meant to be submitted to the
 * background worker.
 */
public final class SessionTimestampTask implements Callable {
    public final CrashlyticsController controller;
    public final long timestamp;
    public final String message;

    public SessionTimestampTask(CrashlyticsController crashlyticsController, long timestamp, String message) {
        this.controller = crashlyticsController;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public Object call() {
        CrashHandler handler = controller.crashHandler;

        // Skipped while the crash handler is handling an exception. A null handler counts as not
        // handling one.
        if (handler == null || !handler.handlingException.get()) {
            LogStore logStore = controller.logFiles.logStore;
            logStore.write(message, timestamp);
        }

        return null;
    }
}
