/*
 * Removes one saved document tree by its key and rebuilds the document-tree route on the view
 * model. The task raises the loading flag, deletes the key through the URI DAO and reads the tabs
 * again through an ItemsBuilder. Inside the labelled block it then picks one of three outcomes:
 * keep the surviving selection, open the first remaining tab's document, or build an empty route.
 * routeState and routeLiveData are updated together under stateLock, and the loading flag is
 * lowered last.
 */
package app.playback4;

import android.net.Uri;

import app.library.DatabaseHolder;
import app.library.DocumentImporter;
import app.library.MediaUri;
import playlist.ItemsBuilder;
import routes.BrowserItem;
import routes.FolderRef;
import routes.Route;
import routes.DiskTab;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the saved tree at index and rebuilds the route from the tabs that remain.
 */
public final class RemoveTreeTask implements Runnable {
    public final DocumentTreeViewModel viewModel;
    public final int index;

    public RemoveTreeTask(DocumentTreeViewModel viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final void run() {
        final DocumentTreeViewModel model = this.viewModel;
        final int tabIndex = this.index;
        model.loadingLiveData.postValue(Boolean.TRUE);

        final DatabaseHolder databaseHolder = model.databaseHolder;
        final DocumentImporter importer = model.importer;
        // A new builder is made on each run from the database, importer and playback state the
        // view model holds.
        final ItemsBuilder builder = new ItemsBuilder(databaseHolder, importer, model.playbackState);

        // Starts as the current state, so a skipped block publishes it unchanged.
        Route result = model.routeState;

        // Each successful rebuild leaves the block with break update, which skips the empty-route
        // fallback at its end.
        update:
        {
            // An out-of-range index deletes nothing and republishes the current state.
            if (result.items.size() > tabIndex) {
                // This key is passed to the URI DAO's remove call.
                String tab = result.items.get(tabIndex).key;
                databaseHolder.database.getUriDao().remove(tab);

                // Tags are read only after the delete, so reading them earlier could still include
                // the removed entry.
                final List<DiskTab> tabs = new ArrayList<>(builder.getTabs());

                // When the selected group itself is removed, the selection moves to the first
                // remaining tab with no stop chosen (-1).
                if (tabIndex == result.index) {
                    if (!tabs.isEmpty()) {
                        // Only the first remaining tab is tried. If its document is missing, later
                        // tabs are not tried and the route ends up empty.
                        MediaUri document = importer.queryDocument(Uri.parse(tabs.get(0).key));
                        if (document != null) {
                            List<BrowserItem> stops = builder.getStops(document);
                            ArrayList<BrowserItem> stops2 = new ArrayList<>(stops);
                            List<FolderRef> legs = ItemsBuilder.getLegs(document);
                            ArrayList<FolderRef> legs2 = new ArrayList<>(legs);
                            // The five-argument constructor, with the first tab selected and -1
                            // passed last.
                            result = new Route(tabs, stops2, legs2, 0, -1);
                            break update;
                        }
                    }
                } else {
                    // The selected group survived the removal: keep the current selection
                    if (tabs.indexOf(result.selectedGroup()) >= 0) {
                        // Stops, legs, currentRow and selectedRow are kept as they were. The tab list is
                        // replaced and the index follows the selected tab to its new place.
                        List<BrowserItem> stops = result.stops;
                        List<FolderRef> legs = result.legs;
                        // indexOf searches the shorter list. For example, removing tab 0 while tab
                        // 2 is selected moves the selection to index 1.
                        int selected = tabs.indexOf(result.selectedGroup());
                        int currentRow = result.currentRow;
                        int selectedRow = result.selectedRow;
                        result = new Route(tabs, stops, legs, selected, currentRow, selectedRow);
                        break update;
                    }
                    // Otherwise fall back to the first remaining tab, as when the selection itself
                    // was removed.
                    if (!tabs.isEmpty()) {
                        MediaUri document = importer.queryDocument(Uri.parse(tabs.get(0).key));
                        if (document != null) {
                            List<BrowserItem> stops = builder.getStops(document);
                            ArrayList<BrowserItem> stops2 = new ArrayList<>(stops);
                            List<FolderRef> legs = ItemsBuilder.getLegs(document);
                            ArrayList<FolderRef> legs2 = new ArrayList<>(legs);
                            // Same result shape as the branch for a removed selection, built from
                            // the first tab's document.
                            result = new Route(tabs, stops2, legs2, 0, -1);
                            break update;
                        }
                    }
                }

                // This is reached when no tabs remain or the first tab's document is missing. It
                // gives an empty route with index -1 and no selected stop.
                ArrayList<DiskTab> tabs2 = new ArrayList<>();
                ArrayList<BrowserItem> stops2 = new ArrayList<>();
                ArrayList<FolderRef> legs2 = new ArrayList<>();
                // The tab list is empty here even if tabs still held entries whose first document
                // could not be found.
                result = new Route(tabs2, stops2, legs2, -1, -1);
            }
        }

        // The stored state and the posted value change together, with respect to anything else
        // that holds stateLock.
        synchronized (model.stateLock) {
            model.routeState = result;
            androidx.lifecycle.MutableLiveData<Route> liveData = model.routeLiveData;
            liveData.postValue(result);
        }

        // Lowered only after the new route has been stored and posted.
        model.loadingLiveData.postValue(Boolean.FALSE);
    }
}
