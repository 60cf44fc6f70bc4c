/*
 * Confirm handler that queues a MoveTrackTask for the stored row index on the browser view model's
 * executor, keeping the move off the UI thread.
 */
package callbacks;

import android.content.DialogInterface;

import app.playback4.MoveTrackTask;
import com.fenleno.car.mp3carplayer.ui.fragments.browser.MediaBrowserUsbFragment;

/** The confirm button of the move dialog: moves the file at index. */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final MediaBrowserUsbFragment fragment;
    public final int index;

    public ConfirmClickListener(MediaBrowserUsbFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // index was fixed when the listener was built; the task receives it unchanged.
        fragment.viewModel.executor.execute(new MoveTrackTask(fragment.viewModel, index));
    }
}
