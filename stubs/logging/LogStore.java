package logging;

import android.util.Log;

/**
 * Stand-in for the crash-reporting service's log file (Firebase Crashlytics, not served here): lines go to the
 * Android log, each with its time in ms since the reporter started.
 */
public final class LogStore {
    public void write(String message, long timestamp) {
        Log.i("CrashLog", timestamp + " " + message);
    }
}
