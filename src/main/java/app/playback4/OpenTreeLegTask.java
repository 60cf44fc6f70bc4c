/*
 * Runs on the DocumentTreeViewModel's executor when a path entry is chosen. It resolves the leg's
 * path to a document, lists it with ItemsBuilder and marks where the playing file sits. The new
 * Route keeps the old items and index. It is published under stateLock, between raising and
 * lowering loadingLiveData, like the other tree tasks.
 */
package app.playback4;

import android.net.Uri;

import java.util.ArrayList;

import playlist.ItemsBuilder;
import routes.Route;

/**
 * Opens the path entry at index in legs and lists its contents.
 */
public final class OpenTreeLegTask implements Runnable {
    public final DocumentTreeViewModel viewModel;
    public final int index;

    public OpenTreeLegTask(DocumentTreeViewModel viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }
    @Override public final void run() {
        var vm= viewModel;
        vm.loadingLiveData.postValue(true);
        var databaseHolder = vm.databaseHolder;
        var importer = vm.importer;
        var state = vm.playbackState;
        ItemsBuilder builder = new ItemsBuilder(databaseHolder, importer, state);
        var result = vm.routeState;
        // An index past the end of legs keeps the current route, but the route is still
        // republished and loading is cleared.
        if (result.legs.size() > index) {
            var mediaUri = importer.queryDocument(Uri.parse(result.legs.get(index).path));
            // If the document cannot be resolved, the previous route is republished unchanged.
            if (mediaUri != null) {
                ArrayList stops = new ArrayList<>(builder.getStops(mediaUri));
                ArrayList legs = new ArrayList<>(ItemsBuilder.getLegs(mediaUri));
                var currentIndex = -1;
                // The playing file is searched for in the new list only in mode 4; otherwise the
                // current index stays -1.
                if (state.loadState().mode == 4) {
                    // ищем текущий файл в новом списке
                    var currentFile = state.getCurrentFile();
                    if (currentFile != null) {
                        var file = importer.queryDocument(Uri.parse(currentFile));
                        // If the playing document cannot be resolved, file is null and
                        // findPosition decides the index for that case.
                        currentIndex = ItemsBuilder.findPosition(file, stops);
                    }

                }

                result = new Route(result.items,
                        stops,
                        legs,
                        result.index,
                        currentIndex);
            }

        }
        synchronized (vm.stateLock) {
            vm.routeState = result;
            vm.routeLiveData.postValue(result);

        }
        vm.loadingLiveData.postValue(false);
    }
}
