package app.playback2;

import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.w_2;

public final class TrimAheadTask implements Runnable {

    public final j_2 player;
    public final int keepAhead;

    public TrimAheadTask(j_2 player) {
        this.player = player;
        this.keepAhead = 20;
    }

    @Override
    public void run() {
        w_2 target = player;

        int size = target.X() - target.M();
        if (size > keepAhead) {
            target.a0(
                    target.M() + keepAhead,
                    target.X() - 1
            );
        }
    }
}
