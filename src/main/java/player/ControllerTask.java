/*
 * run ignores kind and always builds a StopPlayerTask with 0 and the controller's player, then
 * runs it directly on the current thread.
 */
package player;

import app.playback2.StopPlayerTask;
import app.player.PlaybackController;

/**
 * Kind 0 stops playback: the queue is cleared and the player stopped.
 */
public final class ControllerTask implements Runnable {
    public final int kind;
    public final PlaybackController controller;

    public ControllerTask(int kind, PlaybackController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void run() {
        new StopPlayerTask(0, controller.player).run();
    }
}
