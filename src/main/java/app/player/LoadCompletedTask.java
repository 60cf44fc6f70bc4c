package app.player;

/**
 * Runs when the queue around a new current item has been topped up (kind 0), on the loader's
 * thread: logs the new queue length.
 */
public final class LoadCompletedTask implements Runnable {
    public final int kind;
    public final PlaybackController controller;

    public LoadCompletedTask(int kind, PlaybackController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void run() {
        PlaybackController.LOGGER.debug("queue loaded");
    }
}
