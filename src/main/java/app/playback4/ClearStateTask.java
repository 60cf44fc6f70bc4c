/*
 * Resets the document tree by emptying the URI table and reloading the playback state, then
 * storing and posting an empty route whose two indices are -1.
 */
package app.playback4;

import java.util.ArrayList;

import routes.Route;

public final class ClearStateTask implements Runnable{
    public final DocumentTreeViewModel viewModel;

    public ClearStateTask(DocumentTreeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        var vm = viewModel;
        var databaseHolder = vm.databaseHolder;
        var state = vm.playbackState;
        Route result;
        databaseHolder.database.getUriDao().clear();
        state.loadState();
        result = new Route(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),-1,-1);
        // Holding stateLock sets routeState and posts it as one step for any other code that takes
        // the same lock.
        synchronized (vm.stateLock) {
            vm.routeState = result;
            vm.routeLiveData.postValue(result);
        }
    }
}
