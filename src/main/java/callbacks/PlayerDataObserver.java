/*
 * Observer that attaches each posted player to the fragment's player_view control view.
 */
package callbacks;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.fenleno.car.mp3carplayer.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerControlView;

/** Hands each player the view model posts to the player controls of a browser page. */
public final class PlayerDataObserver implements Observer<Player> {
    public final Fragment fragment;

    public PlayerDataObserver(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Player player) {
        // requireView throws IllegalStateException when the fragment has no view, so this must
        // observe on the view lifecycle; the view is looked up again on every change.
        PlayerControlView playerView = fragment.requireView().findViewById(R.id.player_view);
        // A null player detaches the controls.
        playerView.setPlayer(player);
    }
}
