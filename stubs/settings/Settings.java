package settings;

/**
 * Stand-in for the crash-reporting service's downloaded settings (Firebase Crashlytics, not served here).
 */
public final class Settings {
}
