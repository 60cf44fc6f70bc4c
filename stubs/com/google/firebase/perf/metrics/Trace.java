package com.google.firebase.perf.metrics;

import android.os.SystemClock;

import com.google.firebase.perf.util.Timer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.tracing.Counter;

/**
 * Stand-in for the performance-monitoring service's trace (Firebase Performance, not served here): a named section
 * of the system trace with its start and end times; it has no counters, child traces, attributes or sessions of
 * its own unless code adds them.
 */
public final class Trace {
    public final String x;
    public Timer E;
    public Timer F;
    public final Map<String, Counter> y = new HashMap<>();
    public final List<Trace> B = new ArrayList<>();
    public final List<X4.a_2> A = new ArrayList<>();

    public Trace(String name) {
        this.x = name;
    }

    public void start() {
        E = new Timer(SystemClock.elapsedRealtimeNanos() / 1000);
        android.os.Trace.beginSection(x);
    }

    public void stop() {
        android.os.Trace.endSection();
        F = new Timer(SystemClock.elapsedRealtimeNanos() / 1000);
    }

    public Map<String, String> getAttributes() {
        // Always empty, unlike Firebase's Trace, which returns the attributes set with
        // putAttribute.
        return Collections.emptyMap();
    }
}
