/*
 * Rebuilds the current disk-browser route with StateRefresher, using a freshly provided
 * DiskScanner, then stores and posts the result. Unlike StateRefreshTask, it runs no track-history
 * refresh first.
 */
package app.playback4;

import app.crypto.StringTable;
import app.player2.DiskScanner;
import routes.Route;
import state.StateRefresher;
import strings.StringDecoder;

public final class ReloadTask implements Runnable {

    public final DiskBrowserViewModel viewModel;

    public ReloadTask(DiskBrowserViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        String message = StringDecoder.decode(-97740570700462L, StringTable.values);
        DiskBrowserViewModel.logger.debug(message);
        DiskScanner diskScanner = this.viewModel.diskScannerProvider.get();
        StateRefresher refresher = new StateRefresher(diskScanner, this.viewModel.playbackState,
                this.viewModel.scanner, this.viewModel.itemMapper);
        Route refreshed = refresher.refresh(this.viewModel.state);
        this.viewModel.state = refreshed;
        // Set before postValue, so observers already see enabled as true on the posted route.
        refreshed.enabled = true;
        this.viewModel.stateData.postValue(refreshed);
    }
}
