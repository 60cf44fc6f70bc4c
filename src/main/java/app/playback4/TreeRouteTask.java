/*
 * Publishes the rebuilt route under stateLock, between raising and lowering the loading flag. Kind
 * 1 tries the route's open folder, then the playing document's folder, then the first tab's root;
 * kind 2 skips the first step.
 */
package app.playback4;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import app.library.DocumentImporter;
import app.library.MediaUri;
import app.player2.PlaybackState;
import playlist.ItemsBuilder;
import routes.BrowserItem;
import routes.FolderRef;
import routes.Route;
import routes.DiskTab;

/**
 * Builds the document-tree browser's route from the saved trees and the playback state. Kind 1, the first build and the refresh
 * after a playback change: the tree and folder shown stay as they are while that tree is still
 * saved; otherwise the folder of the playing document (mode 4) or the first tree's root is shown.
 * Kind 2 goes to the folder of the playing document straight away.
 */
public final class TreeRouteTask implements Runnable {
    public final int kind;
    public final DocumentTreeViewModel viewModel;

    public TreeRouteTask(int kind, DocumentTreeViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        DocumentTreeViewModel vm = this.viewModel;
        vm.loadingLiveData.postValue(Boolean.TRUE);
        DocumentImporter importer = vm.importer;
        PlaybackState state = vm.playbackState;
        ItemsBuilder builder = new ItemsBuilder(vm.databaseHolder, importer, state);
        List<DiskTab> tabs = new ArrayList<>(builder.getTabs());
        Route old = vm.routeState;
        // With no previous route, or with kind 2, the first fallback is skipped. Otherwise the
        // index is -1 when the old tab is no longer saved.
        int index = old == null || this.kind == 2 ? -1 : tabs.indexOf(old.selectedGroup());
        MediaUri folder = null;
        if (index >= 0) {
            List<FolderRef> legs = old.legs;
            // The last leg's path names the open folder; empty legs mean the tab's root key is
            // opened.
            folder = importer.queryDocument(Uri.parse(legs.isEmpty() ? tabs.get(index).key : legs.get(legs.size() - 1).path));
        }
        String currentId = builder.getCurrentId();
        if (folder == null && currentId != null) {
            // The tree the document was played from is the current disk's path.
            index = tabs.indexOf(new DiskTab(null, state.getCurrentDisk().getPath()));
            MediaUri playing = index < 0 ? null : importer.queryDocument(Uri.parse(currentId));
            // The parent folder is shown, so the playing document appears among its siblings.
            folder = playing == null ? null : playing.parent;
        }
        if (folder == null && !tabs.isEmpty()) {
            index = 0;
            folder = importer.queryDocument(Uri.parse(tabs.get(0).key));
        }
        Route result;
        if (folder == null) {
            // index is kept as it is. For example, when tabs exist but the first tab's document is
            // missing, the route has index 0 and empty stops.
            result = new Route(tabs, new ArrayList<>(), new ArrayList<>(), tabs.isEmpty() ? -1 : index, -1);
        } else {
            List<BrowserItem> stops = new ArrayList<>(builder.getStops(folder));
            // The selected row is the position of the current id within the new stops.
            result = new Route(tabs, stops, new ArrayList<>(ItemsBuilder.getLegs(folder)), index,
                    ItemsBuilder.findStopIndex(currentId, stops));
        }
        synchronized (vm.stateLock) {
            vm.routeState = result;
            vm.routeLiveData.postValue(result);
        }
        vm.loadingLiveData.postValue(Boolean.FALSE);
    }
}
