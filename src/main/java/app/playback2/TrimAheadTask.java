/*
 * Keeps the items from the current one onward to keepAhead, 20, by removing from the player's list
 * past that point.
 */
package app.playback2;

import com.google.android.exoplayer2.ExoPlayer;

public final class TrimAheadTask implements Runnable {

    public final ExoPlayer player;
    public final int keepAhead;

    public TrimAheadTask(ExoPlayer player) {
        this.player = player;
        this.keepAhead = 20;
    }

    @Override
    public void run() {
        int size = player.getMediaItemCount() - player.getCurrentMediaItemIndex();
        // Example: 30 items with current index 5 give size 25, which is above 20, so removal
        // starts at index 25.
        if (size > keepAhead) {
            player.removeMediaItems(
                    player.getCurrentMediaItemIndex() + keepAhead,
                    player.getMediaItemCount() - 1
            );
        }
    }
}
