package app.tracing;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the performance-monitoring service's trace counter (Firebase Performance, not served here): a name
 * (e) and a count (v).
 */
public final class Counter {
    public final String e;
    public final AtomicLong v = new AtomicLong();

    public Counter(String name) {
        this.e = name;
    }
}
