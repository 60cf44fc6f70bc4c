package app.playback4;

import app.dao.CacheEntry;
import routes.BrowserItem;
import routes.Route;
import routes.Tag2;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * Toggles whether the folder row at index is saved in the library. Afterwards the saved list is
 * refreshed while stops, legs and index are kept.
 */
public final class ToggleFolderTask2 implements Runnable{

        public final PlayerViewModel2 viewModel;
        public final int index;

        public ToggleFolderTask2(PlayerViewModel2 viewModel, int index) {
            this.viewModel = viewModel;
            this.index = index;
        }

        @Override
        public final void run() {
            var vm = viewModel;
            var diskScanner = vm.settingsProvider.get();
            Route current = vm.state;
            // index must be valid for stops, or get throws.
            var cur = current.stops.get(index);
            if (cur.folder) {
                var isBookmark = vm.libraryRepo.findTrack(cur.path);
                if (isBookmark != null) {
                    // если удаляемый каталог сейчас играет, переключаемся на его диск
                    vm.playbackManager.getCurrentDisk();
                    // The playing folder is moved off before its row is deleted, and only in mode
                    // 3. The disk path is null-checked before it is compared.
                    if ((vm.playbackManager.getCurrentDisk().getPath() != null) && vm.playbackManager.getCurrentDisk().getPath().equals(cur.path) && (vm.playbackManager.loadState().mode == 3)) {
                        for (var folder : diskScanner.disks) {
                            if (vm.playbackManager.getCurrentDisk().getPath().startsWith(folder.getPath())) {
                                vm.playbackManager.setCurrentDisk(folder, 1);
                                vm.mediaRepository.stopPlayback();
                                break;
                            }
                        }
                    }

                    vm.libraryRepo.database.getTrackDao().deleteByKey(cur.path, vm.libraryRepo.profileId);
                    current.stops.set(index, BrowserItem.ofFolder(cur.name, cur.path, false, false));
                } else {
                    var file = new File(cur.path);
                    // A path that is missing or is not a directory is not saved and its row stays
                    // as it was. The saved list below is refreshed either way.
                    if (file.exists() && file.isDirectory()) {
                        var dr = new CacheEntry(file.getName(), file.getPath(), new Date(), vm.libraryRepo.profileId);
                        vm.libraryRepo.database.getTrackDao().insert(dr);
                        current.stops.set(index, BrowserItem.ofFolder(cur.name, cur.path, true, false));
                    }
                }
                // обновляем все как обычно
                var currentPath = vm.libraryRepo.getAvailableTracks();
                List<Tag2> mappedList = vm.itemMapper.mapTracks(currentPath);
                // Reuses the same stops list that was mutated above, so the new flag appears in
                // the new route.
                current = new Route(mappedList, current.stops, current.legs, current.index, current.count, -1);
            }
            vm.state = current;
            vm.stateLive.postValue(vm.state);
        }
    }
