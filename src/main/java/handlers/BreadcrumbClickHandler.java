package handlers;

import java.util.function.IntConsumer;

import app.playback4.PlayerViewModel2;
import app.playback4.SelectSubItemTask;

/** A breadcrumb tap on the saved-folders page: lists that folder inside the saved one. */
public final class BreadcrumbClickHandler implements IntConsumer {
    public final PlayerViewModel2 viewModel;

    public BreadcrumbClickHandler(PlayerViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(int index) {
        viewModel.executor.execute(new SelectSubItemTask(viewModel, index));
    }
}
