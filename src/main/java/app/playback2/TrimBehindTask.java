/*
 * Removes items before the current one so that at most keepBehind, 10, remain behind it.
 */
package app.playback2;

import com.google.android.exoplayer2.ExoPlayer;

public final class TrimBehindTask implements Runnable {

    public final ExoPlayer player;
    public final int keepBehind;

    public TrimBehindTask(ExoPlayer player) {
        this.player = player;
        keepBehind = 10;
    }

    @Override
    public void run() {
        // Example: current index 15 removes indexes 0 through 4, since the end index is exclusive,
        // which leaves the current item at index 10.
        if (player.getCurrentMediaItemIndex() > keepBehind)
            player.removeMediaItems(0, player.getCurrentMediaItemIndex() - keepBehind);
    }
}
