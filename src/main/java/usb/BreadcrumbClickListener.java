/*
 * Hands an OpenChildTask for the tapped breadcrumb index to the view model's executor, so the
 * listing runs as executor work rather than inside the tap handler.
 */
package usb;

import java.util.function.IntConsumer;

import app.playback4.OpenChildTask;
import app.playback4.DiskBrowserViewModel;

/** A breadcrumb tap on the disks page: lists that folder. */
public final class BreadcrumbClickListener implements IntConsumer {
    public final DiskBrowserViewModel viewModel;

    public BreadcrumbClickListener(DiskBrowserViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(int index) {
        viewModel.executor.execute(new OpenChildTask(viewModel, index));
    }
}
