package app.crashreport;

/**
 * Stand-in for the crash-reporting service's core (Firebase Crashlytics, not served here): when it started and the
 * controller whose worker writes log lines.
 */
public final class ErrorReporter {
    public final long startTime = System.currentTimeMillis();
    public final ReportController controller = new ReportController();
}
