/*
 * Loads the document behind the chosen tab and replaces the document-tree route with that
 * document's stops and legs. run raises the loading flag, builds an ItemsBuilder and queries the
 * document by the tab's key. On success it creates a Route that keeps the same items, takes the
 * new stops and legs, sets index to the chosen tab and gets the selected row from findStopIndex. A
 * missing document is only logged. The state is stored and posted together under stateLock, and
 * then loading is lowered.
 */
package app.playback4;

import android.net.Uri;

import app.crypto.StringTable;
import app.library.DocumentImporter;
import app.library.MediaUri;
import playlist.ItemsBuilder;
import routes.BrowserItem;
import routes.FolderRef;
import routes.Route;
import strings.StringDecoder;

import org.slf4j.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the route for the item at index and publishes it. An index beyond the current item list
 * publishes the existing state unchanged.
 */
public final class SelectTreeTask implements Runnable {
    public final DocumentTreeViewModel viewModel;
    public final int index;

    public SelectTreeTask(DocumentTreeViewModel viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final void run() {
        final DocumentTreeViewModel model = this.viewModel;
        // focusedIndex is compared with state.index to choose where the key comes from.
        final int focusedIndex = this.index;

        // Loading is raised first and lowered only at the end of run, after the new state has been
        // stored.
        model.loadingLiveData.postValue(Boolean.TRUE);

        DocumentImporter importer = model.importer;
        ItemsBuilder builder = new ItemsBuilder(
                model.databaseHolder,
                importer,
                model.playbackState);
        // Read without stateLock; only the write at the end takes the lock.
        Route state = model.routeState;

        // An out-of-range index skips the rebuild, but the old route is still republished below.
        if (state.items.size() > focusedIndex) {
            // The table and logger are used only to log a document that cannot be found.
            String[] table = StringTable.strings;
            Logger logger = ItemsBuilder.logger;

            // The current selection is reloaded through its selected group's key. Any other index
            // is looked up by its own item key.
            if (focusedIndex == state.index) {
                // For the tab that is already current, the key comes from selectedGroup.
                MediaUri document = importer.queryDocument(Uri.parse(state.selectedGroup().key));
                // A document that can no longer be found is only logged, and the state keeps its
                // previous value.
                if (document != null) {
                    // The selected row is found by matching the builder's current id against the
                    // new stops list.
                    List<BrowserItem> stops = new ArrayList<>(builder.getStops(document));
                    List<FolderRef> legs = new ArrayList<>(ItemsBuilder.getLegs(document));
                    // Stops and legs are wrapped in new lists before they go into the Route.
                    state = new Route(
                            state.items,
                            stops,
                            legs,
                            focusedIndex,
                            ItemsBuilder.findStopIndex(
                                    builder.getCurrentId(),
                                    stops));
                } else {
                    // The missing key is passed as the log argument.
                    logger.info(StringDecoder.decode(-65816078789294L, table), state.selectedGroup().key);
                }
            } else {
                // Any other tab is looked up by its own item key. Both branches build a Route of
                // the same shape.
                MediaUri document = importer.queryDocument(Uri.parse(state.items.get(focusedIndex).key));
                if (document != null) {
                    List<BrowserItem> stops = new ArrayList<>(builder.getStops(document));
                    List<FolderRef> legs = new ArrayList<>(ItemsBuilder.getLegs(document));
                    state = new Route(
                            state.items,
                            stops,
                            legs,
                            focusedIndex,
                            ItemsBuilder.findStopIndex(
                                    builder.getCurrentId(),
                                    stops));
                } else {
                    logger.info(StringDecoder.decode(-65953517742766L, table), state.items.get(focusedIndex).key);
                }
            }
        }

        // The stored state and the published value change together under stateLock, the same lock
        // cancelLoadTask takes.
        synchronized (model.stateLock) {
            // The same lock RemoveTreeTask and TreeRouteTask take around the same two writes.
            model.routeState = state;
            androidx.lifecycle.MutableLiveData<Route> liveData = model.routeLiveData;
            liveData.postValue(state);
        }

        model.loadingLiveData.postValue(Boolean.FALSE);
    }
}
