package b1;

import java.util.concurrent.Executor;

/** Stand-in: a WorkManager 2.9 internal, named only by the ConstraintTrackingWorker start-up that app.library.DelegatingRunnable also holds (mode != 0), which nothing runs; the real WorkManager does that work itself. (SettableFuture: e = its value, j = set, e(listener, executor) = addListener; b_2 = a cancellation) */
public class a_2 {
    public volatile Object e;

    /**
     * Unlike WorkManager's SettableFuture, set here always overwrites the value and reports
     * success, and e() below runs the listener at once rather than only after the future
     * completes.
     */
    public boolean j(Object value) {
        e = value;
        return true;
    }

    public void e(Runnable listener, Executor executor) {
        executor.execute(listener);
    }

    public static final class b_2 {
    }
}
