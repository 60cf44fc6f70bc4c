package callbacks;

import android.view.View;

import app.playback4.LoadPlaylistTask;
import app.playback4.MainViewModel2;

/** The liked page's round button: lists the liked tracks again with the playing one in view. */
public final class PlayClickListener implements View.OnClickListener {
    public final MainViewModel2 viewModel;

    public PlayClickListener(MainViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View view) {
        viewModel.executor.execute(new LoadPlaylistTask(viewModel));
    }
}
