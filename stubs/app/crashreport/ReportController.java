package app.crashreport;

/**
 * The crash-reporting controller under the name the player uses (see CrashlyticsController).
 */
public final class ReportController extends CrashlyticsController {
}
