/*
 * Timestamps use elapsedRealtime, so expiry does not shift when the wall clock changes. The
 * sweeper thread is a daemon, so it never keeps the process alive on its own.
 */
package app.library;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A map whose entries are dropped once they have gone unread for ttlMillis. Each put and each hit
 * stamps the key's access time; the first put starts the sweeper (DelegatingRunnable mode 0) on
 * its own thread, which runs while running is set.
 */
public final class ExpiringCache<K, V> extends ConcurrentHashMap<K, V> {
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final ConcurrentHashMap<K, Long> accessTimes = new ConcurrentHashMap<>();
    /**
     * Five minutes: 5 × 60 × 1000 = 300000 ms.
     */
    public final long ttlMillis = 5 * 60 * 1000L;

    @Override
    @SuppressWarnings("unchecked")
    public V get(Object key) {
        V value = super.get(key);
        // Only hits refresh the stamp, so a miss never adds an accessTimes entry for an absent
        // key.
        if (value != null) {
            accessTimes.put((K) key, SystemClock.elapsedRealtime());
        }
        return value;
    }

    @Override
    public V put(K key, V value) {
        V previous = super.put(key, value);
        accessTimes.put(key, SystemClock.elapsedRealtime());
        // compareAndSet lets exactly one of several concurrent first puts start the sweeper. Later
        // puts only stamp their key.
        if (running.compareAndSet(false, true)) {
            Thread sweeper = new Thread(new DelegatingRunnable(0, this));
            sweeper.setDaemon(true);
            sweeper.start();
        }
        return previous;
    }
}
