/*
 * Runs on the DocumentTreeViewModel's executor to act on a tapped row of the current Route. It
 * resolves the row's path to a document through the importer. Picking a file sets the current
 * disk, starts playback and lists the parent folder. Picking a folder lists that folder and marks
 * the playing document in it. Both branches build a new Route from ItemsBuilder stops and legs and
 * keep the old items and index. The result is published under stateLock, between raising and
 * lowering loadingLiveData.
 */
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
public final class DocumentSelectTask implements Runnable {
    public final DocumentTreeViewModel viewModel;
    public final int index;
    public final boolean autoPlay;

    public DocumentSelectTask(DocumentTreeViewModel viewModel, int index, boolean autoPlay) {
        this.viewModel = viewModel;
        this.index = index;
        this.autoPlay = autoPlay;
    }
    @Override public final void run() {
        var vm= viewModel;
        // The loading flag is raised first and cleared only after the result is published.
        vm.loadingLiveData.postValue(true);
        var databaseHolder = vm.databaseHolder;
        var importer = vm.importer;
        var state = vm.playbackState;
        // A new builder is made on each run from the view model's stores, and both branches use
        // it.
        ItemsBuilder builder = new ItemsBuilder(databaseHolder, importer, state);
        var result = vm.routeState;
        // An index beyond stops leaves the route unchanged, but it is still republished.
        if (result.stops.size() > index) {
            // файл, который сейчас играет из uri
            MediaUri currentFile = null;
            String currentPath;
            // The playing document is looked up only in mode 4; it marks the current row when a
            // folder is opened.
            if (state.loadState().mode == 4 && (currentPath = state.loadState().currentFile) != null) {
                // queryDocument may return null. In that case currentFile stays null and
                // findPosition receives null.
                currentFile = importer.queryDocument(Uri.parse(currentPath));
            }
            // item comes from result, the route as it stood when this task started, not from any
            // newer route.
            var item = result.stops.get(index);
            var mediaUri = importer.queryDocument(Uri.parse(result.stops.get(index).path));
            if (mediaUri != null) {
                // Plays when the row is not marked and either autoPlay is set or the document is
                // not selected. A selected document tapped without autoPlay is opened instead.
                if (!item.marked && (autoPlay || !mediaUri.isDirectory)) {
                    // запуск выбранного файла
                    var folder = vm.routeState.selectedGroup().key;

                    FileEntry disk = new FileEntry(mediaUri.name, folder);
                    // The disk is named after the document but keyed by the selected group key,
                    // with mode 4.
                    state.setCurrentDisk(disk, 4);
                    String uri = mediaUri.uri.toString();
                    vm.serviceController.playPath(uri);
                    // The posted event is pending here. DocumentTreeViewModel.onStateChanged skips
                    // its refresh while it is pending, so the playback change caused by this tap
                    // does not queue a second reload.
                    vm.taskResultLiveData.postValue(new SingleEvent<>(null));
                    var parent = mediaUri.parent;
                    // Lists the parent of the played file, so the view stays in the containing
                    // folder and index becomes the current row.
                    ArrayList list = new ArrayList<>(builder.getStops(parent));
                    ArrayList legs = new ArrayList<>(ItemsBuilder.getLegs(parent));
                    // Only stops, legs and the last index change. items and index carry over from
                    // the previous route.
                    result = new Route(result.items,
                            list,
                            legs,
                            result.index,
                            index);
                } else if (mediaUri.isDirectory) {
                    // раскрываем выбранный элемент
                    ArrayList list = new ArrayList<>(builder.getStops(mediaUri));
                    ArrayList legs = new ArrayList<>(ItemsBuilder.getLegs(mediaUri));
                    // Outside mode 4, or when the playing document cannot be resolved, currentFile
                    // is null and findPosition decides the index for that case.
                    var currentIndex = ItemsBuilder.findPosition(currentFile, list);
                    result = new Route(
                            result.items,
                            list,
                            legs,
                            result.index,
                            currentIndex);
                }
            }
        }
        // Assigning and posting under stateLock keeps routeState and the posted value in step
        // with the other tasks that do the same.
        synchronized (vm.stateLock) {
            vm.routeState = result;
            vm.routeLiveData.postValue(result);
        }

        // Loading is lowered on every path, including when the index was out of range or the
        // document could not be resolved.
        vm.loadingLiveData.postValue(false);
    }
}
