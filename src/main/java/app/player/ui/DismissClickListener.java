package app.player.ui;

import android.view.View;

/**
 * Ignores the clicked view and calls the fragment's t0 with both flags false.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final StatsDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }

    public DismissClickListener(StatsDialogFragment statsDialogFragment) {
        this.fragment = statsDialogFragment;
    }
}
