package settings;

/**
 * Stand-in for the crash-reporting service's settings controller (Firebase Crashlytics, not served here).
 */
public final class SettingsController implements SettingsProvider {
}
