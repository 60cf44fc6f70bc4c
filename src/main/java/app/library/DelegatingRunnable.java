package app.library;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs the task chosen by mode: mode 0 sweeps an ExpiringCache. (The shrinker merged WorkManager's
 * ConstraintTrackingWorker start-up in as the other mode; WorkManager itself runs that.)
 */
public final class DelegatingRunnable implements Runnable {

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
        // Sweeps every 10 seconds until running is cleared or the thread is interrupted, so
        // removal can trail expiry by up to that long.
        while (cache.running.get() && !Thread.currentThread().isInterrupted()) {
          long now = SystemClock.elapsedRealtime();
          ConcurrentHashMap<?, ?> timesInWriteMap = cache.accessTimes;
          for (Object key : timesInWriteMap.keySet()) {
            Long lastModifiedAt = (Long) timesInWriteMap.get(key);
            // With a ttl of 60000 at now 100000, entries last touched before 40000 go. They leave
            // the cache and the time map together, and keys with no time stay.
            if (lastModifiedAt != null && lastModifiedAt < now - cache.ttlMillis) {
              // Expired
              cache.remove(key);
              timesInWriteMap.remove(key);
            }
          }
          SystemClock.sleep(10000);
        }
        // The flag is cleared here only when either map is empty.
        if (cache.accessTimes.isEmpty() || cache.isEmpty()) {
          cache.running.set(false);
        }
        break;
      }
    }
  }
}
