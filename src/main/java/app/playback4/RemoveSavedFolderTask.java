/*
 * Deletes a saved folder row by its key and profile, then rebuilds the saved-folders route from
 * what the store returns after the delete. If mode 3 is playing the removed folder, playback moves
 * to the containing disk and stops, and the cursor goes to the old group position, clamped to the
 * shorter list. Otherwise the previously selected group keeps the cursor at its new position, as
 * long as it is still saved. Each branch rescans the chosen folder through folderScanner to fill
 * the route's items and builds its child list with ChildListBuilder. The result replaces vm.state
 * and is posted.
 */
package app.playback4;

import mapping.ChildListBuilder;
import app.model.FileEntry;
import routes.Route;
import routes.DiskTab;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes the saved folder at index from the library, then rebuilds the route from the remaining
 * saved folders so the cursor lands on a group that still exists.
 */
public final class RemoveSavedFolderTask implements Runnable{
    public final SavedFoldersViewModel viewModel;
    public final int index;

    public RemoveSavedFolderTask(SavedFoldersViewModel viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final void run() {
        var vm = viewModel;
        // Fetched once per run. Its disks list supplies the prefix candidates when playback has to
        // leave the removed folder.
        var diskScanner = vm.diskScannerProvider.get();
        Route route = vm.state;
        // An out-of-range index leaves the route unchanged, but it is still re-posted.
        if ((route.items.size() > index) && (index >= 0)) {
            var selected = route.items.get(index);

            // удаляем выбранный каталог из сохранённых
            vm.recentDiskStore.database.getTrackDao().deleteByKey(selected.key, vm.recentDiskStore.profileId);

            boolean removedIsPlaying = false; // играет ли сейчас удалённый каталог
            // Playback only has to move away when mode is 3 and the removed folder is the current
            // disk.
            if ((vm.playbackState.loadState().mode == 3) &&
                    (selected.key.equals(vm.playbackState.getCurrentDisk().getPath()))) {
                removedIsPlaying = true;
            }
            FileEntry file = null;
            // The group selected before the removal. Both branches fall back to this position when
            // the group they want is gone.
            int groupIndex = route.index;
            Route rebuilt;

            if (removedIsPlaying) {
                // переключаемся на диск, на котором лежит текущий каталог
                vm.playbackState.getCurrentDisk();
                // Picks the first disk whose path is a prefix of the current disk path, sets it
                // with mode 1 and stops playback. If no disk matches, the current disk is kept and
                // playback is not stopped.
                for (var folder : diskScanner.disks) {
                    if (vm.playbackState.getCurrentDisk().getPath().startsWith(folder.getPath())) {
                        vm.playbackState.setCurrentDisk(folder, 1);
                        vm.serviceController.stopPlayback();
                        break;
                    }
                }
                // Read after the delete, so the removed folder is not in this list.
                var savedFolders = vm.recentDiskStore.getAvailableTracks();
                List<DiskTab> tabs = vm.itemMapper.toFolderTabs(savedFolders);
                // The folder was just deleted, so indexOf normally returns -1 and the fallback
                // below applies.
                var newIndex = tabs.indexOf(selected);

                if (newIndex == -1) {
                    // если нет, ставим курсор на прежнюю позицию в списке
                    newIndex = groupIndex >= tabs.size() ? tabs.size() - 1 : groupIndex;
                }
                // After the clamp, newIndex is -1 only when tabs is empty. For example, groupIndex
                // 4 with three tabs left gives 2, groupIndex 1 stays 1, and zero tabs gives 0 - 1
                // = -1.
                if (newIndex != -1) {
                    file = vm.itemMapper.toFileEntry(tabs.get(newIndex));
                }
                ArrayList objects;
                // -1 means no saved folders remain, so the route gets empty items and children and
                // no file is scanned.
                if (newIndex == -1) {
                    objects = new ArrayList<>();
                } else {
                    // file is non-null here, because a newIndex other than -1 set it above.
                    objects = vm.folderScanner.scanFiles(file.getPath(), file);
                }

                // The selected row is -1. The child list comes from ChildListBuilder for the
                // chosen folder's own path.
                rebuilt = new Route(tabs,
                        vm.itemMapper.toBrowserItems(objects),
                        file == null ? new ArrayList<>() : ChildListBuilder.buildChildren(file.getPath(), file),
                        newIndex,
                        -1,
                        0);

            } else {
                // The removed folder is not playing, so the previously selected group is kept if
                // it is still saved.
                var savedFolders = vm.recentDiskStore.getAvailableTracks();
                List<DiskTab> tabs = vm.itemMapper.toFolderTabs(savedFolders);
                // The group the route pointed at before the removal. If that group was the removed
                // folder, indexOf returns -1.
                var newIndex = tabs.indexOf(route.selectedGroup());
                // When the selected group survives, this path is scanned. In the fallback it is
                // replaced by the path of the fallback folder.
                var folderPath = route.lastLegName();

                ArrayList objects = new ArrayList<>();
                if (newIndex == -1) {
                    // если нет, ставим курсор на прежнюю позицию в списке
                    if (groupIndex >= tabs.size()) {
                        // For example, groupIndex 3 with three tabs left becomes 2; with no tabs
                        // left it becomes -1.
                        groupIndex = tabs.size() - 1;
                    }
                    // groupIndex is -1 only when the list is empty; file stays null and the route
                    // is built with empty lists.
                    if (groupIndex != -1) {
                        file = vm.itemMapper.toFileEntry(tabs.get(groupIndex));
                        folderPath = file.getPath();
                        objects = vm.folderScanner.scanFiles(folderPath, file);
                    }
                } else
                {
                    // The old selected group is mapped again but scanned at folderPath, taken from
                    // lastLegName, rather than at the group's own path.
                    file = vm.itemMapper.toFileEntry(route.selectedGroup());
                    objects = vm.folderScanner.scanFiles(folderPath, file);
                    // Keeps the cursor on the same group at its new position in the reduced list.
                    groupIndex = newIndex;
                }

                rebuilt = new Route(tabs,
                        vm.itemMapper.toBrowserItems(objects),
                        file == null ? new ArrayList<>() : ChildListBuilder.buildChildren(folderPath, file),
                        groupIndex,
                        -1,
                        0);

            }
            // The route is replaced only inside the in-range branch. Every other case posts the
            // old route.
            route = rebuilt;
        }
        vm.state = route;
        vm.stateLive.postValue(vm.state);
    }
}
