package app.playback4;

import routes.BrowserItem;
import routes.Route;

import java.io.File;

/**
 * Задача: переключить состояние "Избранное" (закладка) для трека по индексу.
 *
 * <p>Логика:
 * <ul>
 * <li>Если трек уже в избранном -> удаляем его оттуда.</li>
 * <li>Если трек не в избранном и файл существует -> добавляем в избранное.</li>
 * <li>Если активен режим избранного и список избранного опустел,
 * переключаемся на диск текущего файла; воспроизведение в этом режиме останавливается.</li>
 * </ul>
 */
public final class ToggleFavoriteTask implements Runnable {
    /** Модель представления. */
    public final SavedFoldersViewModel viewModel;
    /** Индекс трека. */
    public final int index;

    public ToggleFavoriteTask(SavedFoldersViewModel viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final void run() {
        var vm = viewModel;
        var diskScanner = vm.diskScannerProvider.get();
        Route current = vm.state;

        // index must be valid for stops.
        var item = current.stops.get(index);
        // For a folder row nothing is toggled, but the state is still re-posted and indexEvent
        // still fires.
        if (!item.folder) { //нельзя перемещаться на файлы
            var liked = vm.trackHistory.findTrack(item.path);
            if (liked != null) {
                vm.trackHistory.removeTrack(item.path);
                current.stops.set(index, BrowserItem.ofFile(item.name, item.path, false, false));

            } else {
                //проверяем, существует ли файл
                var file = new File(item.path);
                // A file that no longer exists is not bookmarked and its row is left unchanged.
                if (file.exists()) {
                    vm.trackHistory.addTrack(file.getName(), item.path);
                    current.stops.set(index, BrowserItem.ofFile(item.name, item.path, true, false));
                }
            }

            // In mode 2, playback stops after every toggle, not only when the list empties. The
            // disk switch needs both an empty list and a current file, and uses the first disk
            // whose path prefixes that file.
            if (vm.playbackState.loadState().mode == 2) {
                if (vm.trackHistory.getTracks().isEmpty() && (vm.playbackState.loadState().currentFile != null)) {
                    for (var folder : diskScanner.disks) {
                        if (vm.playbackState.loadState().currentFile.startsWith(folder.getPath())) {
                            vm.playbackState.setCurrentDisk(folder, 1);
                            break;
                        }
                    }
                }
                vm.serviceController.stopPlayback();
            }
        }
        current.enabled = true;
        vm.state = current;
        vm.stateLive.postValue(vm.state);
        // Emits the toggled index as a one-shot event, even when nothing changed.
        vm.indexEvent.postValue(new SingleEvent<>(index));
    }
}
