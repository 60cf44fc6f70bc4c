package V0;

/** Stand-in: a WorkManager 2.9 internal under its shrunk name, named only by the ConstraintTrackingWorker start-up the shrinker merged into app.library.DelegatingRunnable (mode != 0), which nothing runs; the real WorkManager does that work itself. (WorkConstraintsTracker; a = areAllConstraintsMet) */
public class e_2 {
    public final X0.n_2 trackers;

    public e_2(X0.n_2 trackers) {
        this.trackers = trackers;
    }

    public boolean a(Z0.s_2 workSpec) {
        return true;
    }
}
