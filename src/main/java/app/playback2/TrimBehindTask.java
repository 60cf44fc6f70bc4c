package app.playback2;

import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.w_2;

public final class TrimBehindTask implements Runnable {

    public final j_2 player;
    public final int keepBehind;

    public TrimBehindTask(j_2 player) {
        this.player = player;
        keepBehind = 10;
    }

    @Override
    public void run() {
        w_2 target = player;

        if (target.M() > keepBehind)
            target.a0(0, target.M() - keepBehind);
    }
}
