package V0;

import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;

/** Stand-in: a WorkManager 2.9 internal, named only by the ConstraintTrackingWorker start-up that app.library.DelegatingRunnable also holds (mode != 0), which nothing runs; the real WorkManager does that work itself. (WorkConstraintsTracker; a = areAllConstraintsMet) */
public class e_2 {
    public final Trackers trackers;

    public e_2(Trackers trackers) {
        this.trackers = trackers;
    }

    /**
     * Always true; WorkManager checks each of the spec's constraints.
     */
    public boolean a(WorkSpec workSpec) {
        return true;
    }
}
