package app.player2;

/**
 * The app's other name for app.player2.BackgroundTask as the saved-folders page calls it:
 * StoreTask(store, 0, cutoff) is its cleanup of saved folders gone from disk.
 */
public final class StoreTask implements Runnable {
    private final BackgroundTask task;

    public StoreTask(Object obj, int index, Object args) {
        task = new BackgroundTask(obj, index, args);
    }

    @Override
    public void run() {
        task.run();
    }
}
