/*
 * Turns a breadcrumb index into a folder load: it cancels the view model's current load, then
 * submits a new task for that index and keeps its future, so a later tap replaces the task of an
 * earlier one.
 */
package external;

import java.util.function.IntConsumer;

import app.playback4.OpenTreeLegTask;
import app.playback4.DocumentTreeViewModel;

/** A breadcrumb tap on the documents page: lists that folder of the tree. */
public final class BreadcrumbClickListener implements IntConsumer {
    public final DocumentTreeViewModel viewModel;

    public BreadcrumbClickListener(DocumentTreeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(int index) {
        viewModel.cancelLoadTask();
        viewModel.loadTask = viewModel.executor.submit(new OpenTreeLegTask(viewModel, index));
    }
}
