package app.playback2;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

public final class TrimBehindTask implements Runnable {

    public final ExoPlayer player;
    public final int keepBehind;

    public TrimBehindTask(ExoPlayer player) {
        this.player = player;
        keepBehind = 10;
    }

    @Override
    public void run() {
        Player target = player;

        if (target.getCurrentMediaItemIndex() > keepBehind)
            target.removeMediaItems(0, target.getCurrentMediaItemIndex() - keepBehind);
    }
}
