/*
 * Runnable that hands the controller's savePosition to the controller's handler instead of calling
 * it directly.
 */
package callbacks;

import app.player.PlaybackController;

/**
 * Kind 1 runs after the queue was topped up for a new repeat mode, on the loader's thread: the
 * position is saved again on the player's thread.
 */
public final class ControllerCallback implements Runnable {
    public final int kind;
    public final PlaybackController controller;

    public ControllerCallback(int kind, PlaybackController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void run() {
        // The save runs later on the handler's looper thread, after run has already returned.
        controller.handler.post(controller::savePosition);
    }
}
