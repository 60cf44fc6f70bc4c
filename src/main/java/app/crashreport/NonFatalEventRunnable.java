/*
 * Persists a throwable as a non-fatal "error" event for the controller's current session. It does
 * nothing while the crash handler reports that it is handling an exception, and it only logs a
 * warning when no session is open.
 */
package app.crashreport;

import android.util.Log;

public final class NonFatalEventRunnable implements Runnable {
    public final CrashlyticsController controller;
    public final long timestampMillis;
    public final Throwable throwable;
    public final Thread thread;

    public NonFatalEventRunnable(CrashlyticsController crashlyticsController, long timestampMillis, Throwable throwable, Thread thread) {
        this.controller = crashlyticsController;
        this.timestampMillis = timestampMillis;
        this.throwable = throwable;
        this.thread = thread;
    }

    @Override
    public void run() {
        CrashHandler handler = controller.crashHandler;

        if (handler == null || !handler.handlingException.get()) {
            // Integer division truncates to whole seconds, so 1234567 ms becomes 1234 s.
            long timestampSeconds = timestampMillis / 1000;
            String sessionId = controller.currentSessionId();

            if (sessionId == null) {
                Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
            } else {
                ReportingCoordinator coordinator = controller.reportingCoordinator;
                String message = "Persisting non-fatal event for session " + sessionId;

                // The message string is built even when verbose logging is off; only its output is
                // skipped.
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", message, null);
                }

                coordinator.persistEvent(throwable, thread, sessionId, "error", timestampSeconds, false);
            }
        }
    }
}
