package analytics;

import android.util.Log;

/** Stand-in for the analytics service's logger (Firebase measurement): writes to the Android log. */
public class Logger {
    public final Channel error = new Channel(Log.ERROR);
    public final Channel warning = new Channel(Log.WARN);

    public static LogArg wrap(String value) {
        return new LogArg(value);
    }

    public static final class Channel {
        public final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void logThrowable(Throwable error, String message) {
            Log.println(priority, "Measurement", message + ": " + error);
        }

        public void logPair(String message, Object first, Object second) {
            Log.println(priority, "Measurement", message + ": " + first + ", " + second);
        }

        public void logTriple(String message, Object first, Object second, Object third) {
            Log.println(priority, "Measurement", message + ": " + first + ", " + second + ", " + third);
        }
    }
}
