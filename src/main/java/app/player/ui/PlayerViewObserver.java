package app.player.ui;

import androidx.lifecycle.Observer;

import com.google.android.exoplayer2.ExoPlayer;

/**
 * Attaches each emitted player to the fragment's control view, replacing the previous one.
 */
public final class PlayerViewObserver implements Observer {
    public final PlayerFragment2 owner;

    public PlayerViewObserver(PlayerFragment2 playerFragment2) {
        this.owner = playerFragment2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ExoPlayer player = (ExoPlayer) obj;
        this.owner.playerControl.setPlayer(player);
    }
}
