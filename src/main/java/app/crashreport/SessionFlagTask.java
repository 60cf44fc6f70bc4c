package app.crashreport;

import java.util.concurrent.Callable;

/**
 * Writes a FALSE flag for sessionId through the controller. Always returns null.
 */
public final class SessionFlagTask implements Callable {
    public final CrashlyticsController owner;
    public final String sessionId;

    public SessionFlagTask(CrashlyticsController crashlyticsController, String sessionId) {
        this.owner = crashlyticsController;
        this.sessionId = sessionId;
    }

    @Override
    public Object call() {
        CrashlyticsController.writeSessionFlag(owner, sessionId, Boolean.FALSE);
        return null;
    }
}
