package app.playback2;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

public final class TrimAheadTask implements Runnable {

    public final ExoPlayer player;
    public final int keepAhead;

    public TrimAheadTask(ExoPlayer player) {
        this.player = player;
        this.keepAhead = 20;
    }

    @Override
    public void run() {
        Player target = player;

        int size = target.getMediaItemCount() - target.getCurrentMediaItemIndex();
        if (size > keepAhead) {
            target.removeMediaItems(
                    target.getCurrentMediaItemIndex() + keepAhead,
                    target.getMediaItemCount() - 1
            );
        }
    }
}
