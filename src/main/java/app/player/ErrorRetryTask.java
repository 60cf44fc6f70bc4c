package app.player;

/**
 * Retry after a playback error (kind 0): moves past the item that failed and prepares the player
 * again, so playback goes on with the next item of the queue.
 */
public final class ErrorRetryTask implements Runnable {
    public final int kind;
    public final PlaybackController controller;

    public ErrorRetryTask(int kind, PlaybackController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void run() {
        var player = controller.player;
        if (player.hasNextMediaItem()) {
            player.seekToNextMediaItem();
        }
        player.prepare();
    }
}
