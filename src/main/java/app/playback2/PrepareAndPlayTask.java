/*
 * Posted to the player's thread after a queue change to prepare the player and then start
 * playback.
 */
package app.playback2;

import com.google.android.exoplayer2.ExoPlayer;

public final class PrepareAndPlayTask implements Runnable {

    public final ExoPlayer player;

    public PrepareAndPlayTask(ExoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.prepare();
        player.play();
    }
}
