package app.playback4;

import android.net.Uri;

import java.util.ArrayList;

import playlist.ItemsBuilder;
import app.library.MediaUri;
import app.model.FileEntry;
import routes.Route;

/**
 * Handles a tap on the row at index in a document listing: it either starts the file or opens the
 * folder.
 */
public final class PlayUriTask implements Runnable {
    public final PlayerViewModel3 viewModel;
    public final int index;
    public final boolean autoPlay;

    public PlayUriTask(PlayerViewModel3 viewModel, int index, boolean autoPlay) {
        this.viewModel = viewModel;
        this.index = index;
        this.autoPlay = autoPlay;
    }
    @Override public final void run() {
        var vm= viewModel;
        int index = this.index;
        boolean autoPlay = this.autoPlay;
        // The loading flag is raised first and cleared only after the result is published.
        vm.loadingLiveData.postValue(true);
        var diskScanner = vm.settingsStore;
        var provider = vm.libraryDatabase;
        var state = vm.preferencesManager;
        ItemsBuilder builder = new ItemsBuilder(diskScanner, provider, state);
        var result = vm.playlistState;
        // An index beyond stops leaves the route unchanged, but it is still republished.
        if (result.stops.size() > index) {
            // файл, который сейчас играет из uri
            MediaUri currentFile = null;
            String currentPath;
            // The playing document is looked up only in mode 4; it marks the current row when a
            // folder is opened.
            if (state.loadState().mode == 4 && (currentPath = state.loadState().currentFile) != null) {
                currentFile = provider.queryDocument(Uri.parse(currentPath));
            }
            var leg = result.stops.get(index);
            var mediaUri = provider.queryDocument(Uri.parse(result.stops.get(index).path));
            if (mediaUri != null) {
                // Plays when the row is not marked and either autoPlay is set or the document is
                // not selected. A selected document tapped without autoPlay is opened instead.
                if (!leg.marked && (autoPlay || !mediaUri.selected)) {
                    // запуск выбранного файла
                    var folder = vm.playlistState.selectedGroup().key;

                    FileEntry disk = new FileEntry(mediaUri.name, folder);
                    // The disk is named after the document but keyed by the selected group key,
                    // with mode 4.
                    state.setCurrentDisk(disk, 4);
                    String currentPath1 = mediaUri.uri.toString();
                    vm.serviceController.playPath(currentPath1);
                    vm.taskResultLiveData.postValue(new SingleEvent<>(null));
                    var parent = mediaUri.parent;
                    // Lists the parent of the played file, so the view stays in the containing
                    // folder and index becomes the current row.
                    ArrayList list = new ArrayList<>(builder.getStops(parent));
                    ArrayList mappedList = new ArrayList<>(ItemsBuilder.getLegs(parent));
                    result = new Route(result.items,
                            list,
                            mappedList,
                            result.index,
                            index);
                } else if (mediaUri.selected) {
                    // раскрываем выбранный элемент
                    ArrayList list = new ArrayList<>(builder.getStops(mediaUri));
                    ArrayList mappedList = new ArrayList<>(ItemsBuilder.getLegs(mediaUri));
                    var currentPositionIndex = ItemsBuilder.findPosition(currentFile, list);
                    result = new Route(
                            result.items,
                            list,
                            mappedList,
                            result.index,
                            currentPositionIndex);
                }
            }
        }
        // Assigning and posting under stateLock keeps playlistState and the posted value in step
        // with the other tasks that do the same.
        synchronized (vm.stateLock) {
            vm.playlistState = result;
            vm.playlistLiveData.postValue(result);
        }

        vm.loadingLiveData.postValue(false);
    }
}
