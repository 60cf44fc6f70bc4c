package events;

/**
 * Stand-in for the crash-reporting service's breadcrumb listener (Firebase Crashlytics, not served here).
 */
public interface EventListener {
    void onEvent(String message);
}
