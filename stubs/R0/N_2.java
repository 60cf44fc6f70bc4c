package R0;

import android.content.Context;

import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpecDao;

/** Stand-in: a WorkManager 2.9 internal, named only by the ConstraintTrackingWorker start-up that app.library.DelegatingRunnable also holds (mode != 0), which nothing runs; the real WorkManager does that work itself. (WorkManagerImpl: b = getInstance, c = its database (v = workSpecDao), j = trackers, d = task executor) */
public abstract class N_2 {
    public Db c;
    public Trackers j;
    public Exec d;

    /**
     * Always throws here; WorkManager's getInstance returns its initialized instance.
     */
    public static N_2 b(Context context) {
        throw new UnsupportedOperationException("WorkManager internals are not exposed");
    }

    public interface Db {
        WorkSpecDao v();
    }

    public interface Exec {
        P7.Z_2 d();
    }
}
