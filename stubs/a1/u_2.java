package a1;

import java.util.concurrent.Executor;

/** Stand-in: a WorkManager 2.9 internal under its shrunk name, named only by the ConstraintTrackingWorker start-up the shrinker merged into app.library.DelegatingRunnable (mode != 0), which nothing runs; the real WorkManager does that work itself. (SynchronousExecutor) */
public final class u_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
