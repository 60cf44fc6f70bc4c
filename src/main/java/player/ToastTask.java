package player;

import app.player.PlaybackController;

/**
 * What PlayerServiceController.showToast posts to the controller's handler: it plays the given
 * path (a liked track, a document) from its start, with the queue built for the mode already
 * stored, as playFolder does. Its callers (SelectTrackTask, DocumentSelectTask) set that mode just before.
 */
public final class ToastTask implements Runnable {
    public final PlaybackController controller;
    public final String message;

    public ToastTask(PlaybackController controller, String message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void run() {
        controller.prepareSource(message, false);
        controller.playFileAt(0L, message, true);
    }
}
