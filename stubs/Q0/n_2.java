package Q0;

import android.util.Log;

/** Stand-in: a WorkManager 2.9 internal, named only by the ConstraintTrackingWorker start-up that app.library.DelegatingRunnable also holds (mode != 0), which nothing runs; the real WorkManager does that work itself. (Logger: d = get, a = debug, b = error; a_2.c = the log level) */
public abstract class n_2 {
    private static final n_2 INSTANCE = new a_2();

    public static n_2 d() {
        return INSTANCE;
    }

    /**
     * Ignores level c; WorkManager's logger skips debug lines below its level.
     */
    public void a(String tag, String message) {
        Log.d(tag, message);
    }

    public void b(String tag, String message) {
        Log.e(tag, message);
    }

    public static final class a_2 extends n_2 {
        public int c = Log.INFO;
    }
}
