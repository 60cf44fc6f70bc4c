/*
 * Handles the PlayerFragment repeat button. It raises the fragment's pendingToast flag and then
 * asks the view model to cycle the repeat mode, which RepeatModeObserver turns into an icon and a
 * toast.
 */
package app.player.ui;

import android.view.View;

/**
 * Repeat button handler that cycles the repeat mode.
 */
public final class RepeatClickListener implements View.OnClickListener {

    public final PlayerFragment fragment;

    public RepeatClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Set before cycling, so the observer sees the flag when the new mode arrives and shows
        // the toast for this change.
        fragment.pendingToast = true;
        fragment.viewModel.cycleRepeatMode();
    }
}
