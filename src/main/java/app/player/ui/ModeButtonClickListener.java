/*
 * Click handler for the mode button. In playback mode 4 it asks the fragment's view model to
 * enqueue a download, and in any other mode to persist the current track.
 */
package app.player.ui;

import android.view.View;

public final class ModeButtonClickListener implements View.OnClickListener {
    public final PlayerControlsFragment fragment;

    @Override
    public final void onClick(View view) {
        PlayerControlsFragment fragment = this.fragment;
        if (fragment.playbackState.loadState().mode == 4) {
            fragment.viewModel.enqueueDownload();
        }
        else {
            fragment.viewModel.persistCurrentTrack();
        }
    }

    public ModeButtonClickListener(PlayerControlsFragment fragment) {
        this.fragment = fragment;
    }
}
