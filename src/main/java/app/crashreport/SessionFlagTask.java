/*
 * Callable that writes a FALSE session flag for its session id through the controller's static
 * writeSessionFlag, returning null so it fits where a Callable is required.
 */
package app.crashreport;

import java.util.concurrent.Callable;

public final class SessionFlagTask implements Callable {
    public final CrashlyticsController controller;
    public final String sessionId;

    public SessionFlagTask(CrashlyticsController crashlyticsController, String sessionId) {
        this.controller = crashlyticsController;
        this.sessionId = sessionId;
    }

    @Override
    public Object call() {
        CrashlyticsController.writeSessionFlag(controller, sessionId, Boolean.FALSE);
        return null;
    }
}
