package com.google.firebase.perf.config;

/**
 * Stand-in for the performance-monitoring service's configuration flag (Firebase Performance, not served here): a
 * flag names its key in the device cache (a) and in the app's metadata (b); either may be absent.
 */
public abstract class ConfigurationFlag {
    public String a() {
        return null;
    }

    public String b() {
        return null;
    }
}
