package tasks;

import java.util.Collection;

/**
 * Stand-in for the services' task helpers (play-services-tasks, not served here).
 */
public final class Tasks {
    private Tasks() {
    }

    public static Task forResult(Object result) {
        return new Task(result);
    }

    /** Every task here is already complete, so the combined one is too. */
    public static Task whenAll(Collection<? extends Task> tasks) {
        return new Task(null);
    }
}
