package settings;

/**
 * Stand-in for the crash-reporting service's settings source (Firebase Crashlytics, not served here).
 */
public interface SettingsProvider {
}
