package androidx.work;

/** Stand-in: a WorkManager 2.9 internal, named only by the ConstraintTrackingWorker start-up that app.library.DelegatingRunnable also holds (mode != 0), which nothing runs; the real WorkManager does that work itself. (ListenableWorker: c = startWork) */
public abstract class d_2 {
    public abstract b1.a_2 c();
}
