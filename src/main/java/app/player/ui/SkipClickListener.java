package app.player.ui;

import android.view.View;

/**
 * The click only calls persistCurrentTrack on the fragment's view model.
 */
public final class SkipClickListener implements View.OnClickListener {

    public final PlayerFragment3 owner;

    public SkipClickListener(PlayerFragment3 o) {
        owner = o;
    }

    @Override
    public final void onClick(View view) {
        owner.viewModel.persistCurrentTrack();
    }
}
