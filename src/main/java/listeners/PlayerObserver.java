package listeners;

import androidx.lifecycle.Observer;

import com.fenleno.car.mp3carplayer.ui.fragments.main.AudioPlayerFragment;
import com.google.android.exoplayer2.ExoPlayer;

/**
 * When the service hands over its player, turns the cover pager to the item it plays, and takes the
 * spectrum tap that the service put in the player's audio sink, so the visualizer card is fed from it.
 */
public final class PlayerObserver implements Observer<ExoPlayer> {
    public final AudioPlayerFragment fragment;

    public PlayerObserver(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ExoPlayer player) {
        if (player != null && player.getCurrentMediaItemIndex() < fragment.pager.getAdapter().getItemCount()) {
            fragment.pager.setCurrentItem(player.getCurrentMediaItemIndex(), false);
        }
        if (player != null) {
            fragment.swipeHandler = fragment.viewModel.playerController.stateTracker;
            fragment.updateControlsVisibility();
        }
    }
}
