package app.playback2;

import com.google.android.exoplayer2.ExoPlayer;

public final class PlayerStopTask implements Runnable {

    public final ExoPlayer player;

    public PlayerStopTask(ExoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.prepare();
        player.play();
    }
}
