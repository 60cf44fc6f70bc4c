/*
 * Playback state listener that also accepts raw PlaybackStateCompat state integers through
 * notifyState.
 */
package app.notification;

import app.player.PlaybackController;

/**
 * Told the playback state as a PlaybackStateCompat value: 3 playing, 2 paused, 1 ended.
 */
public interface PlaybackNotifier extends PlaybackController.StateCallback {
    void notifyState(int state);
}
