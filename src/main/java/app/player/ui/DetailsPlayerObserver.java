/*
 * Attaches each player emitted by the LiveData to the details fragment's playerView, so the view
 * follows the latest player instance.
 */
package app.player.ui;

import androidx.lifecycle.Observer;

public final class DetailsPlayerObserver implements Observer<com.google.android.exoplayer2.ExoPlayer> {

    public final PlayerDetailsFragment fragment;

    public DetailsPlayerObserver(PlayerDetailsFragment owner) {
        fragment = owner;
    }

    @Override
    public final void onChanged(com.google.android.exoplayer2.ExoPlayer exoPlayer) {
        this.fragment.playerView.setPlayer(exoPlayer);
    }
}
