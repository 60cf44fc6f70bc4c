/*
 * Runnable that, for kind 0, treats target as an ExoPlayer, empties its playlist and then stops
 * it; for any other kind, run does nothing.
 */
package app.playback2;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

public final class StopPlayerTask implements Runnable {
    public final int kind;
    public final Object target;

    public StopPlayerTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 : {
                Player player = (ExoPlayer) target;
                // The items are cleared before stop, so the stopped player is left with no queued
                // media.
                player.clearMediaItems();
                player.stop();
                return;
            }
        }
    }
}
