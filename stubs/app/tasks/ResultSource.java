package app.tasks;

/**
 * Stand-in for the Play services task source (not served here): completes once, with a result or
 * an error.
 */
public final class ResultSource<T> {
    public T result;
    public Exception error;
    public boolean complete;

    public synchronized void setResult(T value) {
        if (!trySetResult(value)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public synchronized boolean trySetResult(T value) {
        if (complete) {
            return false;
        }
        result = value;
        complete = true;
        return true;
    }

    public synchronized void setError(Exception e) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        error = e;
        complete = true;
    }
}
