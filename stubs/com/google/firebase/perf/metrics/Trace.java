package com.google.firebase.perf.metrics;

/**
 * Stand-in for the performance-monitoring service's trace (Firebase Performance, not served here): a named section
 * of the system trace.
 */
public final class Trace {
    private final String name;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        android.os.Trace.beginSection(name);
    }

    public void stop() {
        android.os.Trace.endSection();
    }
}
