/*
 * Callable that runs ErrorReporter.initialize with the held reporter and settings provider and
 * returns its result, so initialization happens on whatever executes the task.
 */
package app.crashreport;

import java.util.concurrent.Callable;

import settings.SettingsController;
import settings.SettingsProvider;

public final class SettingsLoadTask implements Callable {
    public final ErrorReporter reporter;
    public final SettingsProvider settings;

    public SettingsLoadTask(ErrorReporter reporter, SettingsController settingsController) {
        this.reporter = reporter;
        this.settings = settingsController;
    }

    @Override
    public Object call() {
        return ErrorReporter.initialize(reporter, settings);
    }
}
