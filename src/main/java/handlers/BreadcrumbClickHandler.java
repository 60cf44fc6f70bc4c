/*
 * Hands the tapped breadcrumb's index to a SelectSubItemTask, which runs on the view model's
 * executor rather than inside the tap callback.
 */
package handlers;

import java.util.function.IntConsumer;

import app.playback4.SavedFoldersViewModel;
import app.playback4.SelectSubItemTask;

/** A breadcrumb tap on the saved-folders page: lists that folder inside the saved one. */
public final class BreadcrumbClickHandler implements IntConsumer {
    public final SavedFoldersViewModel viewModel;

    public BreadcrumbClickHandler(SavedFoldersViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(int index) {
        viewModel.executor.execute(new SelectSubItemTask(viewModel, index));
    }
}
