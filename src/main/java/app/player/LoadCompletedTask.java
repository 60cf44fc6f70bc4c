package app.player;

import com.google.android.exoplayer2.Player;

/**
 * Runs when the queue around a new current item has been topped up (kind 0), on the loader's
 * thread or inline: on the player's thread, the queue store and its listener follow the player's
 * items and current index, as after a change of the player's items.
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
        controller.handler.post(() -> controller.playerListener.onTimelineChanged(
                controller.player.getCurrentTimeline(), Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED));
    }
}
