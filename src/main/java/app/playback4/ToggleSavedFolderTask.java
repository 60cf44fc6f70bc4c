/*
 * Flips whether a folder row in the saved-folders route is stored in the recent-disk table. For a
 * saved folder, it first moves playback off that folder if it is playing in mode 3, then deletes
 * the row by path and profile. For an unsaved folder that exists as a directory, it inserts a
 * CacheEntry stamped with the current time. The row in stops is replaced with the new flag, the
 * tab list is read again from the store, and a new Route that keeps stops, legs, index and
 * currentRow is stored and posted.
 */
package app.playback4;

import app.dao.CacheEntry;
import routes.BrowserItem;
import routes.Route;
import routes.DiskTab;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * Toggles whether the folder row at index is saved in the library. Afterwards the saved list is
 * refreshed while stops, legs and index are kept.
 */
public final class ToggleSavedFolderTask implements Runnable{

        public final SavedFoldersViewModel viewModel;
        public final int index;

        public ToggleSavedFolderTask(SavedFoldersViewModel viewModel, int index) {
            this.viewModel = viewModel;
            this.index = index;
        }

        @Override
        public final void run() {
            var vm = viewModel;
            var diskScanner = vm.diskScannerProvider.get();
            Route current = vm.state;
            // index must be valid for stops, or get throws.
            var item = current.stops.get(index);
            // File rows leave the route untouched, but it is still posted again below.
            if (item.folder) {
                // A non-null result means the folder's path is already saved.
                var saved = vm.recentDiskStore.findTrack(item.path);
                if (saved != null) {
                    // если удаляемый каталог сейчас играет, переключаемся на его диск
                    vm.playbackState.getCurrentDisk();
                    // The playing folder is moved off before its row is deleted, and only in mode
                    // 3. The disk path is null-checked before it is compared.
                    if ((vm.playbackState.getCurrentDisk().getPath() != null) && vm.playbackState.getCurrentDisk().getPath().equals(item.path) && (vm.playbackState.loadState().mode == 3)) {
                        for (var folder : diskScanner.disks) {
                            if (vm.playbackState.getCurrentDisk().getPath().startsWith(folder.getPath())) {
                                // For example, current disk /a/b with disks /a and /a/b listed in
                                // that order selects /a. A disk list with no prefix match leaves
                                // playback running.
                                vm.playbackState.setCurrentDisk(folder, 1);
                                vm.serviceController.stopPlayback();
                                break;
                            }
                        }
                    }

                    // The folder path is the key, scoped to the store's profileId.
                    vm.recentDiskStore.database.getTrackDao().deleteByKey(item.path, vm.recentDiskStore.profileId);
                    current.stops.set(index, BrowserItem.ofFolder(item.name, item.path, false, false));
                } else {
                    var file = new File(item.path);
                    // A path that is missing or is not a directory is not saved and its row stays
                    // as it was. The saved list below is refreshed either way.
                    if (file.exists() && file.isDirectory()) {
                        // The name is the last path segment, and the date is the moment of
                        // insertion.
                        var entry = new CacheEntry(file.getName(), file.getPath(), new Date(), vm.recentDiskStore.profileId);
                        vm.recentDiskStore.database.getTrackDao().insert(entry);
                        current.stops.set(index, BrowserItem.ofFolder(item.name, item.path, true, false));
                    }
                }
                // обновляем все как обычно
                var savedFolders = vm.recentDiskStore.getAvailableTracks();
                List<DiskTab> tabs = vm.itemMapper.toFolderTabs(savedFolders);
                // Reuses the same stops list that was mutated above, so the new flag appears in
                // the new route.
                current = new Route(tabs, current.stops, current.legs, current.index, current.currentRow, -1);
            }
            vm.state = current;
            vm.stateLive.postValue(vm.state);
        }
    }
