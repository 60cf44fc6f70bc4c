package app.crashreport;

import settings.SettingsProvider;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the crash-reporting service's core (Firebase Crashlytics, not served here): when it started, the
 * controller whose worker writes log lines, and its initialization marker. Initializing does nothing.
 */
public final class ErrorReporter {
    public final long startTime = System.currentTimeMillis();
    public final CrashlyticsController controller = new CrashlyticsController();
    public final InitMarker initMarker = new InitMarker();

    public static Task initialize(ErrorReporter reporter, SettingsProvider settings) {
        return Tasks.forResult(null);
    }
}
