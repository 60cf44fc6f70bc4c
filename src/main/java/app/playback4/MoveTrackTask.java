/*
 * Moves the file at a given position of the disk browser's route with a TrackMover, then rescans
 * the route's folder and rebuilds the route with the new listing. The rebuilt route carries the
 * playing entry's index only when the selected disk equals the player's current disk; otherwise
 * that index is -1. A folder item or an out-of-range position leaves the route as it was, but it
 * is still flagged enabled and posted.
 */
package app.playback4;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mapping.IndexFinder;
import mapping.ItemMapper;
import app.model.FileEntry;
import app.move.TrackMover;
import app.player2.PlaybackState;
import storage.FileScanner;
import routes.BrowserItem;
import routes.Route;
import routes.DiskTab;

public final class MoveTrackTask implements Runnable {
    public final DiskBrowserViewModel viewModel;
    public final int position;

    public MoveTrackTask(DiskBrowserViewModel viewModel, int position) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public final void run() {
        DiskBrowserViewModel vm = this.viewModel;
        vm.getClass();

        TrackMover mover = new TrackMover(
            vm.playbackState,
            vm.itemMapper,
            vm.scanner,
            vm.recentDiskStore,
            vm.trackHistory,
            vm.configStore
        );

        Route route = vm.state;

        int maxIndex = route.stops.size();
        int pos = this.position;
        // Rejects both a negative position and one at or past stops.size().
        if (maxIndex > pos && pos >= 0) {
            BrowserItem item = route.stops.get(pos);
            // Folder items are never handed to the mover.
            if (!item.folder) {
                String path = item.path;
                File file = new File(path);
                mover.move(file);

                DiskTab group = route.selectedGroup();
                ItemMapper itemMapper = vm.itemMapper;
                itemMapper.getClass();
                FileEntry fileEntry = ItemMapper.toFileEntry(group);

                String folderPath = route.lastLegName();
                FileScanner scanner = vm.scanner;
                scanner.getClass();
                ArrayList scanned = FileScanner.scan(folderPath, fileEntry);

                PlaybackState playState = vm.playbackState;
                int targetIndex = -1;
                FileEntry existing = playState.getCurrentDisk();
                // Scanned entries of another disk cannot hold the playing track, so the index is
                // only looked up on a match.
                if (existing.equals(fileEntry)) {
                    targetIndex = IndexFinder.findCurrentIndex(scanned, playState);
                }
                String diskPath = fileEntry.getPath();
                FileScanner fileScanner = vm.scanner;
                fileScanner.saveLastPath(diskPath);

                ArrayList points = itemMapper.toBrowserItems(scanned);
                List legs = route.legs;
                int index = route.index;
                // The new route reuses items, legs and index from the old one and takes the
                // rescanned points and targetIndex.
                route = new Route(route.items, points, legs, index, targetIndex);
            }
        }

        // Reached on every path, so the view model always gets a route posted, including the
        // unchanged one.
        vm.state = route;
        route.enabled = true;
        vm.stateData.postValue(route);
    }
}
