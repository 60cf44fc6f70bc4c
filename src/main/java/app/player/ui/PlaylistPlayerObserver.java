/*
 * Hands each player emitted by MainViewModel's player live data to the panel's PlayerControlView,
 * replacing whichever player it showed before.
 */
package app.player.ui;

import androidx.lifecycle.Observer;

import com.google.android.exoplayer2.ExoPlayer;

/**
 * Attaches each emitted player to the fragment's control view, replacing the previous one.
 */
public final class PlaylistPlayerObserver implements Observer {
    public final PlaylistPanelFragment owner;

    public PlaylistPlayerObserver(PlaylistPanelFragment panel) {
        this.owner = panel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ExoPlayer player = (ExoPlayer) obj;
        // A null emission detaches the control view, as onDestroyView does.
        this.owner.playerControl.setPlayer(player);
    }
}
