package V0;

import androidx.work.impl.model.WorkSpec;

/** Stand-in: a WorkManager 2.9 internal, named only by the ConstraintTrackingWorker start-up that app.library.DelegatingRunnable also holds (mode != 0), which nothing runs; the real WorkManager does that work itself. (listen: starts tracking a spec's constraints) */
public final class h_2 {
    /**
     * A no-op job; WorkManager's listen starts constraint tracking.
     */
    public static P7.j0_2 a(e_2 tracker, WorkSpec workSpec, P7.Z_2 dispatcher, Object listener) {
        return () -> { };
    }
}
