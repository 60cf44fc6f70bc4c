package app.playback4;

import android.net.Uri;

import java.util.ArrayList;

import playlist.ItemsBuilder;
import routes.Route;

/**
 * Opens the path entry at index in legs and lists its contents.
 */
public final class PlayFromUriTask implements Runnable {
    public final DocumentTreeViewModel viewModel;
    public final int index;

    public PlayFromUriTask(DocumentTreeViewModel viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }
    @Override public final void run() {
        var vm= viewModel;
        int index = this.index;
        vm.loadingLiveData.postValue(true);
        var diskScanner = vm.databaseHolder;
        var provider = vm.importer;
        var state = vm.playbackState;
        ItemsBuilder builder = new ItemsBuilder(diskScanner, provider, state);
        var result = vm.playlistState;
        if (result.legs.size() > index) {
            var mediaUri = provider.queryDocument(Uri.parse(result.legs.get(index).path));
            // If the document cannot be resolved, the previous route is republished unchanged.
            if (mediaUri != null) {
                ArrayList list1 = new ArrayList<>(builder.getStops(mediaUri));
                ArrayList mappedList = new ArrayList<>(ItemsBuilder.getLegs(mediaUri));
                var currentPositionIndex = -1;
                // The playing file is searched for in the new list only in mode 4; otherwise the
                // current index stays -1.
                if (state.loadState().mode == 4) {
                    // ищем текущий файл в новом списке
                    var currentPath = state.getCurrentFile();
                    if (currentPath != null) {
                        var file = provider.queryDocument(Uri.parse(currentPath));
                        currentPositionIndex = ItemsBuilder.findPosition(file, list1);
                    }

                }

                result = new Route(result.items,
                        list1,
                        mappedList,
                        result.index,
                        currentPositionIndex);
            }

        }
        synchronized (vm.stateLock) {
            vm.playlistState = result;
            vm.playlistLiveData.postValue(result);

        }
        vm.loadingLiveData.postValue(false);
    }
}
