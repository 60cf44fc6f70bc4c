package app.playback4;

import mapping.ChildListBuilder;
import app.model.FileEntry;
import routes.Route;
import routes.Tag2;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes the saved folder at index from the library, then rebuilds the route from the remaining
 * saved folders so the cursor lands on a group that still exists.
 */
public final class SelectItemTask implements Runnable{
    public final PlayerViewModel2 viewModel;
    public final int index;

    public SelectItemTask(PlayerViewModel2 viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final void run() {
        var vm = viewModel;
        var diskScanner = vm.settingsProvider.get();
        Route currentPosition = vm.state;
        // An out-of-range index leaves the route unchanged, but it is still re-posted.
        if ((currentPosition.items.size() > index) && (index >= 0)) {
            var selected = currentPosition.items.get(index);

            // удаляем выбранный каталог из сохранённых
            vm.libraryRepo.database.getTrackDao().deleteByKey(selected.key, vm.libraryRepo.profileId);

            boolean isCurrentPosition = false; // играет ли сейчас удалённый каталог
            // Playback only has to move away when mode is 3 and the removed folder is the current
            // disk.
            if ((vm.playbackManager.loadState().mode == 3) &&
                    (selected.key.equals(vm.playbackManager.getCurrentDisk().getPath()))) {
                isCurrentPosition = true;
            }
            FileEntry file = null;
            int groupIndex = currentPosition.index;
            Route positiveRoute;

            if (isCurrentPosition) {
                // переключаемся на диск, на котором лежит текущий каталог
                vm.playbackManager.getCurrentDisk();
                // Picks the first disk whose path is a prefix of the current disk path, sets it
                // with mode 1 and stops playback. If no disk matches, the current disk is kept and
                // playback is not stopped.
                for (var folder : diskScanner.disks) {
                    if (vm.playbackManager.getCurrentDisk().getPath().startsWith(folder.getPath())) {
                        vm.playbackManager.setCurrentDisk(folder, 1);
                        vm.mediaRepository.stopPlayback();
                        break;
                    }
                }
                var currentPath = vm.libraryRepo.getAvailableTracks();
                List<Tag2> mappedList = vm.itemMapper.mapTracks(currentPath);
                // The folder was just deleted, so indexOf normally returns -1 and the fallback
                // below applies.
                var positionInAvailableList = mappedList.indexOf(selected);

                if (positionInAvailableList == -1) {
                    // если нет, ставим курсор на прежнюю позицию в списке
                    positionInAvailableList = groupIndex >= mappedList.size() ? mappedList.size() - 1 : groupIndex;
                }
                if (positionInAvailableList != -1) {
                    file = vm.itemMapper.toFileEntry(mappedList.get(positionInAvailableList));
                }
                ArrayList objects;
                // -1 means no saved folders remain, so the route gets empty items and children and
                // no file is scanned.
                if (positionInAvailableList == -1) {
                    objects = new ArrayList<>();
                } else {
                    objects = vm.folderScanner.scanFiles(file.getPath(), file);
                }

                positiveRoute = new Route(mappedList,
                        vm.itemMapper.toBrowserItems(objects),
                        file == null ? new ArrayList<>() : ChildListBuilder.buildChildren(file.getPath(), file),
                        positionInAvailableList,
                        -1,
                        0);

            } else {
                // The removed folder is not playing, so the previously selected group is kept if
                // it is still saved.
                var currentPath = vm.libraryRepo.getAvailableTracks();
                List<Tag2> mappedList = vm.itemMapper.mapTracks(currentPath);
                var positionInAvailableList = mappedList.indexOf(currentPosition.selectedGroup());
                var lastLegLastPath = currentPosition.lastLegName();

                ArrayList objects = new ArrayList<>();
                if (positionInAvailableList == -1) {
                    // если нет, ставим курсор на прежнюю позицию в списке
                    if (groupIndex >= mappedList.size()) {
                        groupIndex = mappedList.size() - 1;
                    }
                    // groupIndex is -1 only when the list is empty; file stays null and the route
                    // is built with empty lists.
                    if (groupIndex != -1) {
                        file = vm.itemMapper.toFileEntry(mappedList.get(groupIndex));
                        lastLegLastPath = file.getPath();
                        objects = vm.folderScanner.scanFiles(lastLegLastPath, file);
                    }
                } else
                {
                    file = vm.itemMapper.toFileEntry(currentPosition.selectedGroup());
                    objects = vm.folderScanner.scanFiles(lastLegLastPath, file);
                    // Keeps the cursor on the same group at its new position in the reduced list.
                    groupIndex = positionInAvailableList;
                }

                positiveRoute = new Route(mappedList,
                        vm.itemMapper.toBrowserItems(objects),
                        file == null ? new ArrayList<>() : ChildListBuilder.buildChildren(lastLegLastPath, file),
                        groupIndex,
                        -1,
                        0);

            }
            currentPosition = positiveRoute;
        }
        vm.state = currentPosition;
        vm.stateLive.postValue(vm.state);
    }
}
