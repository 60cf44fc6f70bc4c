package external;

import java.util.function.IntConsumer;

import app.playback4.PlayFromUriTask;
import app.playback4.PlayerViewModel3;

/** A breadcrumb tap on the documents page: lists that folder of the tree. */
public final class FolderToggleListener implements IntConsumer {
    public final PlayerViewModel3 viewModel;

    public FolderToggleListener(PlayerViewModel3 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(int index) {
        viewModel.cancelLoadTask();
        viewModel.loadTask = viewModel.executor.submit(new PlayFromUriTask(viewModel, index));
    }
}
