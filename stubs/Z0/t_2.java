package Z0;

/** Stand-in: a WorkManager 2.9 internal under its shrunk name, named only by the ConstraintTrackingWorker start-up the shrinker merged into app.library.DelegatingRunnable (mode != 0), which nothing runs; the real WorkManager does that work itself. (WorkSpecDao; p = getWorkSpec) */
public interface t_2 {
    s_2 p(String id);
}
