package app.playback2;

import com.google.android.exoplayer2.j_2;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistUpdateTask implements Runnable {

    public final j_2 player;
    public final int index;
    public final List items;

    public PlaylistUpdateTask(j_2 player, int index, final ArrayList items) {
        this.player = player;
        this.index = index;
        this.items = items;
    }

    @Override
    public void run() {
        player.p(index, (List) items);
    }
}
