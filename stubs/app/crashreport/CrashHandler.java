package app.crashreport;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the crash-reporting service's crash handler state (Firebase Crashlytics, not served here): set while
 * a crash is being handled.
 */
public final class CrashHandler {
    public final AtomicBoolean handlingException = new AtomicBoolean();
}
