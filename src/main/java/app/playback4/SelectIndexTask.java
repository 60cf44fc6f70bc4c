/*
 * Switches the route to the group tab at index. It scans that group's folder from its root path
 * and builds browser items and a child list from the result. The playing item is marked only if
 * that group's disk is the current disk. An index outside the tab list leaves the route unchanged,
 * but the route is still stored and posted.
 */
package app.playback4;

import mapping.ChildListBuilder;
import mapping.IndexFinder;
import app.model.FileEntry;
import routes.Route;

public final class SelectIndexTask implements Runnable{
    public final SavedFoldersViewModel viewModel;
    public final int index;
    public SelectIndexTask(SavedFoldersViewModel viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final void run() {
        var vm = viewModel;
        var route = vm.state;
        // Both bounds are checked. For example, with 3 tabs, an index of 3 or -1 skips the
        // rebuild.
        if ((route.items.size() > index) && (index >= 0)) {
            //проверить сначала выделение в группе
            FileEntry file;
            // This stays -1 unless the chosen disk is the one playing.
            int resultIndex = -1;
            var selectedGroup = route.selectedGroup();
            var selected = route.items.get(index);
            file = vm.itemMapper.toFileEntry(selected);
            // Both branches build the same route from the chosen file's path, so selecting the
            // current group again also resets any sub-folder navigation to the group's root.
            if ((selectedGroup == null) || !file.equals(new FileEntry(selectedGroup.name, selectedGroup.key))) {
                var objects = vm.folderScanner.scanFiles(file.getPath(), file);
                if (vm.playbackState.getCurrentDisk().equals(file)) {
                    resultIndex = IndexFinder.findIndex(objects, vm.playbackState);
                }
                route = new Route(route.items,
                        vm.itemMapper.toBrowserItems(objects),
                        ChildListBuilder.buildChildren(file.getPath(), file),
                        index,
                        resultIndex);
            } else {
                var folderPath = file.getPath();
                var objects = vm.folderScanner.scanFiles(folderPath, file);
                if (vm.playbackState.getCurrentDisk().equals(file)) {
                    resultIndex = IndexFinder.findIndex(objects, vm.playbackState);
                }
                route = new Route(route.items,
                        vm.itemMapper.toBrowserItems(objects),
                        ChildListBuilder.buildChildren(file.getPath(), file),
                        index,
                        resultIndex);

            }


        }
        vm.state = route;
        vm.stateLive.postValue(vm.state);
    }
}
