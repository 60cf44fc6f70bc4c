/*
 * Builds a fresh Route from the recent-disk store's available tracks and the previous route in
 * vm.state, then stores it and posts it to stateLive. With no saved folders the route is empty.
 * Otherwise the selected group is kept if it still appears in the new folder tabs, and the first
 * tab is used if it does not. With no prior selection, the first saved folder is used. In each
 * non-empty case the chosen folder is scanned and mapped to browser items, and the playing item's
 * position is looked up only when the chosen disk is the current disk.
 */
package app.playback4;

import app.dao.CacheEntry;
import mapping.ChildListBuilder;
import mapping.IndexFinder;
import app.model.FileEntry;
import routes.Route;
import routes.DiskTab;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the whole route from the saved folders. SavedFoldersViewModel queues it on every playback
 * state change unless an event is still pending.
 */
public final class InitStateTask implements Runnable{
    public final SavedFoldersViewModel viewModel;

    public InitStateTask(SavedFoldersViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        var vm = viewModel;
        Route current = vm.state;
        List<CacheEntry> savedFolders = vm.recentDiskStore.getAvailableTracks();
        Route result;

        if (savedFolders.isEmpty()) {
            result = new Route(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), -1, -1);
        } else {
            // A value of -1 marks that no item is highlighted, and it is kept whenever the chosen
            // disk is not the one playing.
            int noIndex = -1;
            if (current != null && current.selectedGroup() != null) {
                List<DiskTab> items = vm.itemMapper.toFolderTabs(savedFolders);
                // The selected group was deleted since the last build, so the first one is used.
                // This assumes toFolderTabs yields at least one item for a non-empty list.
                if (!items.contains(current.selectedGroup())) {
                    // выбранной группы больше нет, берём первую
                    FileEntry file = vm.itemMapper.toFileEntry(items.get(0));
                    String folder = items.get(0).key;
                    ArrayList objects = vm.folderScanner.scanFiles(folder, file);
                    // IndexFinder runs only for the disk now playing. For example, if the current
                    // disk differs from the first tab's file, resultIndex stays -1.
                    int resultIndex = vm.playbackState.getCurrentDisk().equals(file) ? IndexFinder.findIndex(objects, vm.playbackState) : noIndex;
                    var mapped = vm.itemMapper.toBrowserItems(objects);
                    // Children are rebuilt from the file's own path, so navigation restarts at the
                    // group's root with group index 0.
                    var children = ChildListBuilder.buildChildren(file.getPath(), file);
                    result = new Route(items, mapped, children, 0, resultIndex);
                } else {
                    var group = current.selectedGroup();
                    FileEntry file = vm.itemMapper.toFileEntry(group);
                    // The surviving group keeps its navigation path: the folder scanned is the
                    // last leg's name, and the existing legs are reused instead of being rebuilt
                    // from the root.
                    String folder = current.lastLegName();
                    ArrayList objects = vm.folderScanner.scanFiles(folder, file);
                    int resultIndex = vm.playbackState.getCurrentDisk().equals(file) ? IndexFinder.findIndex(objects, vm.playbackState) : noIndex;
                    var mapped = vm.itemMapper.toBrowserItems(objects);
                    // The group's index is looked up again because its position can shift in the
                    // rebuilt tab list.
                    result = new Route(items, mapped, current.legs, items.indexOf(group), resultIndex);
                }
            } else {
                // состояния ещё нет - начинаем с первого сохранённого каталога
                CacheEntry first = savedFolders.get(0);
                FileEntry file = new FileEntry(first.url, first.title);
                ArrayList objects = vm.folderScanner.scanFiles(first.title, file);
                int resultIndex = vm.playbackState.getCurrentDisk().equals(file) ? IndexFinder.findIndex(objects, vm.playbackState) : noIndex;
                List<DiskTab> items = vm.itemMapper.toFolderTabs(savedFolders);
                var mapped = vm.itemMapper.toBrowserItems(objects);
                var children = ChildListBuilder.buildChildren(file.getPath(), file);
                result = new Route(items, mapped, children, 0, resultIndex);
            }
        }
        // The same object is stored and then posted, so enabled is already true when observers
        // receive it.
        vm.state = result;
        result.enabled = true;
        vm.stateLive.postValue(result);
    }
}
