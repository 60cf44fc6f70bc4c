package app.playback2;

import com.google.android.exoplayer2.j_2;

public final class PlayerStopTask implements Runnable {

    public final j_2 player;

    public PlayerStopTask(j_2 player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.i();
        player.j();
    }
}
