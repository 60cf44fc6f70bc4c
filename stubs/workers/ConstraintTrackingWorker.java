package workers;

import android.content.Context;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

/** Stand-in: a WorkManager 2.9 internal, named only by the ConstraintTrackingWorker start-up that app.library.DelegatingRunnable also holds (mode != 0), which nothing runs; the real WorkManager does that work itself. (ConstraintTrackingWorker's fields: B future, v/y parameters, C delegate, e context, z lock, A constraints unmet) */
public class ConstraintTrackingWorker {
    public b1.a_2 B = new b1.a_2();
    public Params v;
    public androidx.work.d_2 C;
    public Context e;
    public Object y;
    public final Object z = new Object();
    public boolean A;

    public static final class Params {
        public UUID a;
        public Input b;
        public Executor c;
        public Factory e;
    }

    public static final class Input {
        public Map<String, Object> a;
    }

    public interface Factory {
        androidx.work.d_2 a(Context context, String className, Object parameters);
    }
}
