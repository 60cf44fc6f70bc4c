/*
 * Runs a RefreshTask over track history, with a cutoff thirty days back, inside one database
 * transaction. It then rebuilds the disk-browser route through StateRefresher, sets enabled and
 * stores and posts the result. Apart from the history step, it does what ReloadTask does.
 */
package app.playback4;

import java.util.Date;

import app.crypto.StringTable;
import app.player2.DiskScanner;
import app.player2.RefreshTask;
import app.player2.TrackHistory;
import routes.Route;
import state.StateRefresher;
import strings.StringDecoder;

public final class StateRefreshTask implements Runnable {

    public final DiskBrowserViewModel viewModel;

    public StateRefreshTask(DiskBrowserViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        String message = StringDecoder.decode(-98036923443886L, StringTable.values);
        DiskBrowserViewModel.logger.debug(message);
        // thirty days back
        Date date = new Date(new Date().getTime() - 2592000000L);
        TrackHistory history = this.viewModel.trackHistory;
        history.database.runInTransaction(new RefreshTask(history, date));
        DiskScanner diskScanner = this.viewModel.diskScannerProvider.get();
        StateRefresher refresher = new StateRefresher(diskScanner, this.viewModel.playbackState,
                this.viewModel.scanner, this.viewModel.itemMapper);
        // The refresh starts from the route now in viewModel.state, so it builds on whatever the
        // last task stored.
        Route refreshed = refresher.refresh(this.viewModel.state);
        this.viewModel.state = refreshed;
        refreshed.enabled = true;
        // Posted only after enabled is set, so observers never see the refreshed route disabled.
        this.viewModel.stateData.postValue(refreshed);
    }
}
