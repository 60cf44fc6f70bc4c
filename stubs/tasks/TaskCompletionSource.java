package tasks;

/**
 * Stand-in for the services' task completion source (play-services-tasks, not served here).
 */
public final class TaskCompletionSource {
    public volatile Object result;

    public void setResult(Object result) {
        this.result = result;
    }
}
