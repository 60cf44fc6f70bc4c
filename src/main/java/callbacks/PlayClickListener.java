/*
 * Click handler that queues a LoadPlaylistTask for the liked-tracks view model on its executor,
 * off the UI thread.
 */
package callbacks;

import android.view.View;

import app.playback4.LoadPlaylistTask;
import app.playback4.LikedTracksViewModel;

/** The liked page's round button: lists the liked tracks again with the playing one in view. */
public final class PlayClickListener implements View.OnClickListener {
    public final LikedTracksViewModel viewModel;

    public PlayClickListener(LikedTracksViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View view) {
        // Each tap queues one more task.
        viewModel.executor.execute(new LoadPlaylistTask(viewModel));
    }
}
