package app.playback4;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dao.HistoryEntry;
import javax.inject.Provider;
import mapping.ItemMapper;
import app.model.FileEntry;
import app.player2.DiskScanner;
import app.player2.PlaybackState;
import app.player2.TrackHistory;
import com.fenleno.car.mp3carplayer.database.PlayerStateEntity;
import routes.BrowserItem;
import routes.Leg;

/**
 * Removes the track at position from history and rebuilds the leg from what is left.
 */
public final class SwitchTrackTask implements Runnable {
    public final int position;
    public final MainViewModel2 viewModel;

    public SwitchTrackTask(MainViewModel2 viewModel, int position) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public final void run() {
        MainViewModel2 vm = this.viewModel;
        Provider<DiskScanner> diskProvider = vm.playlistTrackMapper;
        DiskScanner disks = diskProvider.get();

        Leg leg = vm.currentPlaylist;

        int points = leg.points == null ? 0 : leg.points.size();
        int pos = this.position;
        // An out-of-range position, or a leg with no list, changes nothing, but the existing leg is
        // still republished.
        if (points > pos && pos >= 0) {
            List<BrowserItem> entries = leg.points;

            if (entries != null) {
                BrowserItem item = entries.get(pos);
                String path = item.path;
                vm.trackHistory.removeTrack(path);

                PlaybackState state = vm.playbackState;
                PlayerStateEntity stateEntity = state.loadState();

                // In mode 2 playback is always stopped; if history became empty, the disk whose
                // path prefixes the current file is made current first.
                if (stateEntity.mode == 2) {
                    TrackHistory history = vm.trackHistory;
                    if (history.getTracks().isEmpty() && state.loadState().currentFile != null) {
                        Iterator iterator1 = disks.disks.iterator();

                        while (iterator1.hasNext()) {
                            FileEntry disk = (FileEntry)iterator1.next();
                            if (state.loadState().currentFile.startsWith(disk.getPath())) {
                                state.setCurrentDisk(disk, 1);
                                // The first prefix match wins, so disk order decides between
                                // nested paths.
                                break;
                            }
                        }
                    }
                    vm.serviceController.stopPlayback();
                }

                int index1 = -1;
                List<HistoryEntry> pointEntries = vm.trackHistory.getTracks();
                ItemMapper itemMapper = vm.itemMapper;
                itemMapper.getClass();
                ArrayList mappedItems = ItemMapper.fromHistory(pointEntries);

                PlaybackState playbackState2 = vm.playbackState;
                String currentFile = playbackState2.loadState().currentFile;

                if (currentFile != null) {
                    int size1 = mappedItems.size();
                    int i1 = 0;

                    while (i1 < size1) {
                        BrowserItem mapped = (BrowserItem)mappedItems.get(i1);
                        String mappedPath = mapped.path;
                        if (mappedPath.equals(currentFile)) {
                            index1 = i1;
                            break;
                        }
                        i1++;
                    }
                }

                // First argument is the current file's index in the rebuilt list, or -1; the
                // second is always -1.
                leg = new Leg(index1, -1, mappedItems);
            }
        }

        vm.currentPlaylist = leg;
        vm.playlistLiveData.postValue(leg);
    }
}
