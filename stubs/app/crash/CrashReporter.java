package app.crash;

import android.util.Log;

import app.crashreport.ErrorReporter;

/**
 * Stand-in for the crash-reporting service's entry point (Firebase Crashlytics, not served here). Reports go to the
 * Android log; core holds the start time and the background worker that writes log lines.
 */
public final class CrashReporter {

    private static final CrashReporter INSTANCE = new CrashReporter();

    public final ErrorReporter core = new ErrorReporter();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    /** Records a non-fatal error. */
    public void report(Throwable throwable) {
        // Only logs; Crashlytics' recordException keeps a non-fatal report for upload.
        Log.w("CrashReporter", "non-fatal error", throwable);
    }
}
