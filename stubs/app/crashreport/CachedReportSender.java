package app.crashreport;

/**
 * Stand-in for the crash-reporting service's start-up report sender (Firebase Crashlytics, not served here).
 */
public final class CachedReportSender {
    public final Holder controllerHolder = new Holder();

    public static final class Holder {
        public Object value = new CrashlyticsController();
    }
}
