package com.google.firebase.perf.config;

/**
 * Stand-in for the performance-monitoring service's remote-config manager (Firebase Performance, not served here):
 * it records whether the last remote-config fetch succeeded.
 */
public final class RemoteConfigManager {
    public volatile Boolean lastFetchSucceeded;

    public static void b(RemoteConfigManager manager, Boolean succeeded) {
        manager.lastFetchSucceeded = succeeded;
    }
}
