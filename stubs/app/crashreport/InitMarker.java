package app.crashreport;

import persistence.FileStore;

/**
 * Stand-in for the crash-reporting service's initialization marker file (Firebase Crashlytics, not served here).
 */
public final class InitMarker {
    public final FileStore fileStore = new FileStore();
    public final String fileName = "crash_marker";
}
