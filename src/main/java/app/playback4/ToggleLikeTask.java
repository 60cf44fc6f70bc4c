/*
 * Flips the liked flag of one file row in the disk browser route. A track already in history is
 * removed; a file not in history is added only if it exists. The row in route.stops is replaced in
 * place by a new BrowserItem with the new flag, so the same route object is republished. In stored
 * mode 2, playback is stopped, and if history became empty the disk holding the current file is
 * selected. Every run ends by storing the route, setting enabled, and posting both the route and a
 * SingleEvent carrying position.
 */
package app.playback4;

import com.fenleno.car.mp3carplayer.database.PlayerStateEntity;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import app.dao.HistoryEntry;
import app.model.FileEntry;
import app.player2.DiskScanner;
import app.player2.PlaybackState;
import app.player2.TrackHistory;
import routes.BrowserItem;
import routes.Route;

/**
 * Toggles whether the item at position is in history, then republishes the route.
 */
public final class ToggleLikeTask implements Runnable {
    public final int position;
    public final DiskBrowserViewModel viewModel;

    public ToggleLikeTask(DiskBrowserViewModel viewModel, int position) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public final void run() {
        DiskBrowserViewModel vm = this.viewModel;
        // Fetched before the range check, on every run.
        DiskScanner diskScanner = vm.diskScannerProvider.get();

        Route route = vm.state;
        int points = route.stops.size();
        int pos = this.position;
        // Out-of-range positions and folder rows skip every change, but the route and an event
        // carrying position are still published.
        if (points > pos && pos >= 0) {
            List<BrowserItem> entries = route.stops;
            BrowserItem item = entries.get(pos);
            // Folder rows are never liked; they go straight to publishing.
            if (!item.folder) {
                TrackHistory history = vm.trackHistory;
                String path = item.path;
                // A non-null entry means the path is already in history.
                HistoryEntry historyEntry = history.findTrack(path);
                String name = item.name;

                // In history: remove it and mark false. Not in history: add it only if the file
                // still exists. A missing file changes nothing.
                if (historyEntry != null) {
                    history.removeTrack(path);
                    // The third argument carries the liked flag: false here, true in the add
                    // branch.
                    BrowserItem updated = BrowserItem.ofFile(name, path, false, false);
                    route.stops.set(pos, updated);
                } else {
                    File file = new File(path);
                    boolean fileExists = file.exists();
                    if (fileExists) {
                        // The stored name is File.getName, the last path segment, while the row
                        // keeps item.name.
                        history.addTrack(file.getName(), path);
                        BrowserItem updated = BrowserItem.ofFile(name, path, true, false);
                        route.stops.set(pos, updated);
                    }
                }

                PlaybackState state = vm.playbackState;
                PlayerStateEntity stateEntity = state.loadState();
                // In mode 2 playback is always stopped; if history is now empty, the first disk
                // whose path prefixes the current file becomes current.
                if (stateEntity.mode == 2) {
                    if (history.getTracks().isEmpty()) {
                        stateEntity = state.loadState();
                        String currentFile = stateEntity.currentFile;
                        if (currentFile != null) {
                            Iterator iterator = diskScanner.disks.iterator();

                            while (iterator.hasNext()) {
                                FileEntry disk = (FileEntry)iterator.next();
                                // The state is reloaded on every pass, and path is reused to hold
                                // the current file.
                                stateEntity = state.loadState();
                                path = stateEntity.currentFile;
                                // For example, a current file /a/b/c.mp3 with disks /a and /a/b
                                // listed in that order selects /a.
                                if (path.startsWith(disk.getPath())) {
                                    state.setCurrentDisk(disk, 1);
                                    break;
                                }
                            }
                        }
                    }

                    vm.serviceController.stopPlayback();
                }
            }
        }

        vm.state = route;
        // enabled is set on every path, including when nothing changed.
        route.enabled = true;
        vm.stateData.postValue(vm.state);
        // The event carries pos even when it was out of range or pointed at a folder row.
        SingleEvent event = new SingleEvent(pos);
        vm.indexEventData.postValue(event);
    }
}
