/*
 * Moves the saved-folders route to the file that is now playing, if there is one and its disk is
 * in the recent-disk store. It scans the playing file's parent folder and rebuilds the browser
 * items and child list for that folder. It also sets the group index and the current position,
 * while the existing tab items are kept. If those conditions are not met, the previous route is
 * stored again unchanged. In either case the route is logged and posted to stateLive.
 */
package app.playback4;

import app.crypto.StringTable;
import mapping.ChildListBuilder;
import mapping.IndexFinder;
import strings.StringDecoder;
import sorting.TimestampKey;
import routes.Route;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;

import org.slf4j.Logger;

public final class RefreshCurrentTask implements Runnable {

    public final SavedFoldersViewModel viewModel;

    public RefreshCurrentTask(SavedFoldersViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        var vm = viewModel;
        String[] table = StringTable.TABLE;
        String message = StringDecoder.decode(-95167885290158L, table);
        Logger logger = SavedFoldersViewModel.LOG;
        logger.debug(message);
        var diskScanner = vm.diskScannerProvider.get();
        Route route = vm.state;

        if (vm.playbackState.loadState().currentFile != null) {
            var disk = vm.playbackState.getCurrentDisk();
            var savedFolder = vm.recentDiskStore.findTrack(disk.getPath());
            // A disk that is missing from the recent-disk store leaves the route as it was.
            if (savedFolder != null) {
                // binarySearch needs getAvailableTracks sorted by the same TimestampKey key.
                // When no match is found it returns a negative value, and that value is used as
                // the group index as is.
                var groupIndex = Collections.binarySearch(vm.recentDiskStore.getAvailableTracks(),
                        savedFolder,
                        Comparator.comparingLong(new TimestampKey()));

                var folder = new File(vm.playbackState.loadState().currentFile).getParent();

                var files = vm.folderScanner.scanFiles(folder, disk);
                // The same position is passed for two Route parameters.
                var currentIndex = IndexFinder.findIndex(files, vm.playbackState);

                route = new Route(route.items,
                        vm.itemMapper.toBrowserItems(files),
                        ChildListBuilder.buildChildren(folder, disk),
                        groupIndex,
                        currentIndex,
                        currentIndex);

            }
        }

        vm.state = route;
        logger.debug(StringDecoder.decode(-95283849407150L, table), vm.state);
        vm.stateLive.postValue(vm.state);
    }
}
