/*
 * Opens the child entry at index in the current route's legs. It scans that entry's path within
 * the selected group's disk. If the scan finds anything, it replaces the browser items and child
 * list while keeping the group index.
 */
package app.playback4;

import mapping.ChildListBuilder;
import mapping.IndexFinder;
import app.model.FileEntry;
import routes.Route;

public final class SelectSubItemTask implements Runnable{
    public final SavedFoldersViewModel viewModel;
    public final int index;
    public SelectSubItemTask(SavedFoldersViewModel viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final void run() {
        var vm = viewModel;
        Route route = vm.state;

        // The disk comes from the selected group, so each sub-folder scan stays tied to that
        // group.
        FileEntry file = vm.itemMapper.toFileEntry(route.selectedGroup());

        // A null legs list, or an index past its end, skips the scan but still re-posts the route.
        if ((route.legs != null) && (route.legs.size() > index)) {
            var selected = route.legs.get(index);
            var folderPath = selected.path;

            var objects = vm.folderScanner.scanFiles(folderPath, file);
            // An empty folder leaves the route as it was, so the view stays on the current folder.
            if (!objects.isEmpty()) {
                int resultIndex = -1;
                if (vm.playbackState.getCurrentDisk().equals(file)) {
                    resultIndex = IndexFinder.findIndex(objects, vm.playbackState);
                }
                route = new Route(route.items,
                        vm.itemMapper.toBrowserItems(objects),
                        ChildListBuilder.buildChildren(selected.path, file),
                        route.index,
                        resultIndex);

            }


        }
        vm.state = route;
        vm.stateLive.postValue(vm.state);
    }
}
