/*
 * Click handler that queues a DirectoryRefreshTask on the disk browser view model's executor, so
 * the work runs off the UI thread.
 */
package callbacks;

import android.view.View;

import app.playback4.DirectoryRefreshTask;
import com.fenleno.car.mp3carplayer.ui.fragments.browser.MediaBrowserUsbFragment;

/** The disks page's round button: goes back to the disk and folder that is playing. */
public final class OpenClickListener implements View.OnClickListener {
    public final MediaBrowserUsbFragment fragment;

    public OpenClickListener(MediaBrowserUsbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Each tap queues another task; repeated taps are not merged.
        fragment.viewModel.executor.execute(new DirectoryRefreshTask(fragment.viewModel));
    }
}
