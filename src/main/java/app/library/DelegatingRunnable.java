/*
 * Runs one of two jobs, chosen by mode. Mode 0 loops over an ExpiringCache and evicts entries not
 * accessed within its ttlMillis. Any other mode resolves the delegate class stored under the
 * ARGUMENT_CLASS_NAME key of a ConstraintTrackingWorker and either starts it or hands B.j a Retry
 * or Failure result. target is cast to the type its mode needs as soon as run begins.
 */
package app.library;

import P7.Z_2;
import P7.j0_2;

import R0.N_2;

import app.perf.remoteconfig.SwitchTask;

import androidx.work.ListenableWorker;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.SynchronousExecutor;

import app.tracing.ListenerTask;

import android.os.SystemClock;
import android.util.Log;

import workers.ConstraintTrackingWorker;

import java.util.concurrent.ConcurrentHashMap;

public final class DelegatingRunnable implements Runnable {

  /**
   * 0 selects the cache eviction loop; every other value falls to the default branch.
   */
  public final int mode;
  public final Object target;
  
  public DelegatingRunnable(int mode, Object target) {
    this.mode = mode;
    this.target = target;
  }
  
  @Override
  public final void run() {
    switch (mode) {
      case 0: {
        // Evicts entries whose last access is older than the cache's time limit.
        ExpiringCache<?, ?> cache = (ExpiringCache<?, ?>) target;
        // Runs until running is cleared or the thread is interrupted; an interrupt during the
        // sleep is kept by SystemClock.sleep and seen at the next check, up to ten seconds later.
        while (cache.running.get() && !Thread.currentThread().isInterrupted()) {
          long now = SystemClock.elapsedRealtime();
          ConcurrentHashMap<?, ?> accessTimes = cache.accessTimes;
          for (Object key : accessTimes.keySet()) {
            Long lastAccess = (Long) accessTimes.get(key);
            // An entry expires when its last access predates now minus ttlMillis: with ttlMillis
            // 60000 and now 100000, an access at 30000 is evicted and one at 50000 is kept.
            if (lastAccess != null && lastAccess < now - cache.ttlMillis) {
              // Expired
              cache.remove(key);
              accessTimes.remove(key);
            }
          }
          SystemClock.sleep(10000);
        }
        // After the loop ends, running is cleared only when one of the maps is empty, so an
        // interrupt with entries left leaves it set.
        if (cache.accessTimes.isEmpty() || cache.isEmpty()) {
          cache.running.set(false);
        }
        break;
      }
      default: {
        ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) target;
        if (constraintTrackingWorker.B.e instanceof b1.a_2.b_2) {
          break;
        }
        // A non-String value under this key is treated like a missing class name.
        Object classNameArgument = constraintTrackingWorker.v.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        String className;
        if (classNameArgument instanceof String) {
          className = (String) classNameArgument;
        } else {
          className = null;
        }
        Q0.n_2 logger = Q0.n_2.d();

        if (className == null || className.length() == 0) {
          logger.b(d1.a_2.a, "No worker to delegate to.");
          constraintTrackingWorker.B.j(new ListenableWorker.Result.Failure());
          break;
        }

        // The delegate is created from the class name; a null result ends the work with Failure.
        constraintTrackingWorker.C = constraintTrackingWorker.v.e.a(constraintTrackingWorker.e, className, constraintTrackingWorker.y);

        if (constraintTrackingWorker.C == null) {
          logger.a(d1.a_2.a, "No worker to delegate to.");
          constraintTrackingWorker.B.j(new ListenableWorker.Result.Failure());
          break;
        }

        N_2 workManagerImpl = N_2.b(constraintTrackingWorker.e);
        WorkSpecDao workSpecDao = workManagerImpl.c.v();
        // The WorkSpec is looked up by the string form of v.a; without a stored spec the
        // constraints cannot be checked, so the work fails.
        String uuidString = constraintTrackingWorker.v.a.toString();
        WorkSpec workSpec = workSpecDao.getWorkSpec(uuidString);

        if (workSpec == null) {
          constraintTrackingWorker.B.j(new ListenableWorker.Result.Failure());
          break;
        }

        Trackers trackers = workManagerImpl.j;
        V0.e_2 constraintsTracker = new V0.e_2(trackers);

        Z_2 dispatcher = workManagerImpl.d.d();

        // The job from V0.h_2.a is wrapped in a ListenerTask and registered on B with a
        // SynchronousExecutor before the constraints are checked.
        j0_2 job = V0.h_2.a(constraintsTracker, workSpec, dispatcher, constraintTrackingWorker);
        constraintTrackingWorker.B.e(new ListenerTask(1, job), new SynchronousExecutor());
        // The delegate is started only when the constraints hold at this moment, with a SwitchTask
        // attached through delegatedWorker.e together with v.c.
        if (constraintsTracker.a(workSpec)) {
          logger.a(d1.a_2.a, "Constraints met for delegate ".concat(className));
          try {
            androidx.work.d_2 delegate = constraintTrackingWorker.C;
            b1.a_2 delegatedWorker = delegate.c();

            SwitchTask switchTask = new SwitchTask(constraintTrackingWorker, 1, delegatedWorker);

            delegatedWorker.e(switchTask, constraintTrackingWorker.v.c);
          } catch (Throwable th) {
            String tag = d1.a_2.a;
            String message = "Delegated worker " + className + " threw exception in startWork.";
            // The stack trace is logged only when the level allows debug output.
            if (((Q0.n_2.a_2) logger).c <= Log.DEBUG) {
              Log.d(tag, message, th);
            }
            // A throw from the delegate is settled under the lock on z: when A is set the work
            // asks for Retry, otherwise it fails.
            synchronized (constraintTrackingWorker.z) {

              if (constraintTrackingWorker.A) {
                logger.a(tag, "Constraints were unmet, Retrying.");
                constraintTrackingWorker.B.j(new ListenableWorker.Result.Retry());
              } else {
                constraintTrackingWorker.B.j(new ListenableWorker.Result.Failure());
              }

            }
          }
        } else {
          // Unmet constraints end the work with Retry, not Failure.
          String message = "Constraints not met for delegate " + className + ". Requesting retry.";
          logger.a(d1.a_2.a, message);
          constraintTrackingWorker.B.j(new ListenableWorker.Result.Retry());
        }
        break;
      }
    }
  }
}
