/*
 * Turns each incoming message into a SessionTimestampTask stamped with the milliseconds elapsed
 * since reporter.startTime, and submits that task to the controller's background worker rather
 * than writing the log entry directly.
 */
package app.crashreport;

import events.EventListener;

public final class SessionEventListener implements EventListener {
    public final ErrorReporter reporter;

    public SessionEventListener(ErrorReporter errorReporter) {
        this.reporter = errorReporter;
    }

    @Override
    public final void onEvent(String message) {
        reporter.getClass();
        long timestamp = System.currentTimeMillis() - reporter.startTime;
        CrashlyticsController crashlyticsController = reporter.controller;

        SessionTimestampTask task = new SessionTimestampTask(crashlyticsController, timestamp, message);
        crashlyticsController.backgroundWorker.submit(task);
    }
}
