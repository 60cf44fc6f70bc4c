package d1;

/** Stand-in: a WorkManager 2.9 internal, named only by the ConstraintTrackingWorker start-up that app.library.DelegatingRunnable also holds (mode != 0), which nothing runs; the real WorkManager does that work itself. (the worker's log tag) */
public final class a_2 {
    public static final String a = "ConstraintTrkngWrkr";
}
