package com.google.firebase.perf.util;

/**
 * Stand-in for the performance-monitoring service's timer (Firebase Performance, not served here): a time in
 * microseconds (e).
 */
public final class Timer {
    public final long e;

    public Timer(long micros) {
        this.e = micros;
    }

    /** Microseconds from this time to end. */
    public long b(Timer end) {
        return end.e - e;
    }
}
