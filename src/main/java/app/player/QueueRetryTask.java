package app.player;

/**
 * Runs once the queue has been pruned of missing files (kind 0): the retry goes back to the
 * player's thread.
 */
public final class QueueRetryTask implements Runnable {
    public final int kind;
    public final PlaybackController controller;

    public QueueRetryTask(int kind, PlaybackController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.handler.post(controller.retryTask);
    }
}
