/*
 * Reacts to each player value posted to the observed LiveData; a null player does nothing.
 */
package listeners;

import androidx.lifecycle.Observer;

import com.fenleno.car.mp3carplayer.ui.fragments.main.AudioPlayerFragment;
import com.google.android.exoplayer2.ExoPlayer;

/**
 * When the service hands over its player, hands the visualizer card its FFT tap and turns the cover
 * pager to the item it plays.
 */
public final class PlayerObserver implements Observer<ExoPlayer> {
    public final AudioPlayerFragment fragment;

    public PlayerObserver(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ExoPlayer player) {
        if (player != null) {
            fragment.updateVisualizerVisibility();
        }
        // The index is checked against the pager's item count so the pager is never sent to a page
        // it does not have; false jumps there without scrolling.
        if (player != null && player.getCurrentMediaItemIndex() < fragment.pager.getAdapter().getItemCount()) {
            fragment.pager.setCurrentItem(player.getCurrentMediaItemIndex(), false);
        }
    }
}
