/*
 * Click handler for the mode button that tells the controls bar's view model to persist the
 * current track.
 */
package app.player.ui;

import android.view.View;

public final class LikeClickListener implements View.OnClickListener {

    public final ControlsBarFragment owner;

    public LikeClickListener(ControlsBarFragment o) {
        owner = o;
    }

    @Override
    public final void onClick(View view) {
        owner.viewModel.persistCurrentTrack();
    }
}
