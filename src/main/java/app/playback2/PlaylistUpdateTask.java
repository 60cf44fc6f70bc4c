/*
 * Runnable that inserts a prepared list of media items into an ExoPlayer playlist at a fixed
 * index, ahead of the item now at that index.
 */
package app.playback2;

import com.google.android.exoplayer2.ExoPlayer;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistUpdateTask implements Runnable {

    public final ExoPlayer player;
    public final int index;
    public final List items;

    public PlaylistUpdateTask(ExoPlayer player, int index, final ArrayList items) {
        this.player = player;
        this.index = index;
        this.items = items;
    }

    @Override
    public void run() {
        player.addMediaItems(index, items);
    }
}
