/*
 * Hands each player published by the observed LiveData to the fragment's playerView, so the
 * controls follow the current player instance.
 */
package app.player.ui;

import androidx.lifecycle.Observer;

public final class PanelPlayerObserver implements Observer {
    public final PlayerFragment fragment;

    public PanelPlayerObserver(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        com.google.android.exoplayer2.ExoPlayer player = (com.google.android.exoplayer2.ExoPlayer) obj;
        fragment.playerView.setPlayer(player);
    }
}
