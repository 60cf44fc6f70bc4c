package tasks;

/**
 * Stand-in for the services' task type (play-services-tasks, not served here): a result that is already there.
 */
public class Task {
    public final Object result;

    public Task(Object result) {
        this.result = result;
    }
}
