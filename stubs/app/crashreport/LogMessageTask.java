package app.crashreport;

import java.util.concurrent.Callable;

/**
 * The log-line task the player submits to the crash-reporting worker: the same job as SessionTimestampTask.
 */
public final class LogMessageTask implements Callable<Object> {
    private final SessionTimestampTask task;

    public LogMessageTask(ReportController controller, long timestamp, String message) {
        this.task = new SessionTimestampTask(controller, timestamp, message);
    }

    @Override
    public Object call() {
        return task.call();
    }
}
