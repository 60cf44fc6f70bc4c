/*
 * Passes each player emitted by the observed live data to the fragment's control view, replacing
 * any player it showed; the fragment's view must already exist.
 */
package app.player.ui;

import androidx.lifecycle.Observer;

public final class PlayerObserver implements Observer {
    public final PlayerControlsFragment fragment;

    public PlayerObserver(PlayerControlsFragment playerControlsFragment) {
        this.fragment = playerControlsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        com.google.android.exoplayer2.ExoPlayer exoPlayer = (com.google.android.exoplayer2.ExoPlayer) obj;
        this.fragment.playerControl.setPlayer(exoPlayer);
    }
}
