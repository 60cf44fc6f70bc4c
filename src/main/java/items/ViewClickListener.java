/*
 * On a tap, runs a DispatchRunnable built from kind and the view model on the view model's
 * executor, so the work is not done in the click callback.
 */
package items;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.playback4.LikedTracksViewModel;
import app.sheet.DispatchRunnable;

/** The liked page's load button: rebuilds the liked list from the history. */
public final class ViewClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;
    public final LikedTracksViewModel viewModel;

    public ViewClickListener(Fragment fragment, int kind, LikedTracksViewModel viewModel) {
        this.fragment = fragment;
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View view) {
        // kind is passed through unchanged, as fixed when the listener was built.
        viewModel.executor.execute(new DispatchRunnable(kind, viewModel));
    }
}
