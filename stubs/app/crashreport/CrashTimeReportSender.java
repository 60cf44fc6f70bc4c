package app.crashreport;

/**
 * Stand-in for the crash-reporting service's crash-time report sender (Firebase Crashlytics, not served here).
 */
public final class CrashTimeReportSender {
    public final CrashlyticsController controller = new CrashlyticsController();
    public boolean includeAppId;
}
