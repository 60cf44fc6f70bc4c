package tasks;

/**
 * Stand-in for the services' success continuation (play-services-tasks, not served here).
 */
public interface SuccessContinuation {
    Task then(Object result);
}
