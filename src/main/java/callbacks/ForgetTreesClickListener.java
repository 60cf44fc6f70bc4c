/*
 * Click handler that opens a confirm dialog and, on OK, replaces any running tree load with a
 * ClearStateTask on the view model's executor.
 */
package callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.playback4.ClearStateTask;
import app.playback4.DocumentTreeViewModel;
import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.fragments.browser.MediaBrowserExternalFragment;

/** The documents page's forget button: after a confirm, forgets every document tree. */
public final class ForgetTreesClickListener implements View.OnClickListener {
    public final MediaBrowserExternalFragment fragment;
    public final DocumentTreeViewModel viewModel;

    public ForgetTreesClickListener(MediaBrowserExternalFragment fragment, DocumentTreeViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View view) {
        // The dialog is kept in fragment.dialog so the fragment can reach it while it is open; the
        // negative button only dismisses it.
        fragment.dialog = new AlertDialog.Builder(fragment.requireContext())
                .setMessage(R.string.forget_all_msg)
                .setNegativeButton(android.R.string.cancel, new CancelClickListener())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The earlier load task is cancelled before the clear is queued, and the
                    // returned Future takes its place in loadTask so the next cancelLoadTask call
                    // can reach this one.
                    viewModel.cancelLoadTask();
                    viewModel.loadTask = viewModel.executor.submit(new ClearStateTask(viewModel));
                })
                .show();
    }
}
