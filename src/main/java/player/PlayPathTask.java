/*
 * Makes two calls on the controller in a fixed order: the source is prepared for the path first,
 * then playback of that path starts at position 0. The task keeps no state beyond the controller
 * and path given at construction.
 */
package player;

import app.player.PlaybackController;

/**
 * What PlayerServiceController.playPath posts to the controller's handler: it plays the given
 * path (a liked track, a document) from its start, with the queue built for the mode already
 * stored, as playFolder does. Its callers (SelectTrackTask, DocumentSelectTask) set that mode just before.
 */
public final class PlayPathTask implements Runnable {
    public final PlaybackController controller;
    public final String path;

    public PlayPathTask(PlaybackController controller, String path) {
        this.controller = controller;
        this.path = path;
    }

    @Override
    public void run() {
        controller.prepareSource(path, false);
        controller.playFileAt(0L, path, true);
    }
}
