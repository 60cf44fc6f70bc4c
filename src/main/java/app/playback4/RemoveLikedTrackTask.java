/*
 * Removes one track from the liked-track history and rebuilds the view model's current playlist
 * from the history that is left. run reads the entry at position from currentPlaylist and removes
 * its path through trackHistory. When the stored mode is 2, it may first switch the current disk,
 * and it stops playback. It then maps the remaining history into browser items and looks for the
 * current file among them. The new Leg is stored in currentPlaylist before it is posted, so a
 * later task reads the new list.
 */
package app.playback4;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dao.HistoryEntry;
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
public final class RemoveLikedTrackTask implements Runnable {
    /**
     * Index into leg.points. A negative value or one past the end skips straight to republishing.
     */
    public final int position;
    public final LikedTracksViewModel viewModel;

    public RemoveLikedTrackTask(LikedTracksViewModel viewModel, int position) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public final void run() {
        LikedTracksViewModel vm = this.viewModel;
        // The scanner is fetched before any check, on every run, so its disk list is whatever the
        // provider supplies at that moment.
        DiskScanner diskScanner = vm.diskScannerProvider.get();

        Leg leg = vm.currentPlaylist;

        // A null points list counts as size 0, so the range check below rejects it too. For
        // example, an empty list with position 0 gives 0 > 0, which is false.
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
                // The state is loaded from PlaybackState rather than cached. It is loaded again
                // further down, after setCurrentDisk may have changed it.
                PlayerStateEntity stateEntity = state.loadState();

                // In mode 2 playback is always stopped; if history became empty, the disk whose
                // path prefixes the current file is made current first.
                if (stateEntity.mode == 2) {
                    TrackHistory history = vm.trackHistory;
                    if (history.getTracks().isEmpty() && state.loadState().currentFile != null) {
                        Iterator iterator = diskScanner.disks.iterator();

                        while (iterator.hasNext()) {
                            FileEntry disk = (FileEntry)iterator.next();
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

                int currentIndex = -1;
                List<HistoryEntry> pointEntries = vm.trackHistory.getTracks();
                ItemMapper itemMapper = vm.itemMapper;
                // getClass throws NullPointerException when itemMapper is null, even though the
                // fromHistory call that follows is static.
                itemMapper.getClass();
                // Every remaining entry is mapped in history order, so an index into mappedItems
                // matches the order returned by getTracks.
                ArrayList mappedItems = ItemMapper.fromHistory(pointEntries);

                // This is read after setCurrentDisk and stopPlayback, so currentIndex reflects the
                // state those calls left behind.
                String currentFile = state.loadState().currentFile;

                if (currentFile != null) {
                    int size = mappedItems.size();
                    int i = 0;

                    // A linear search by exact path equality. If the current file is the third
                    // mapped item, currentIndex becomes 2; with no match it stays -1.
                    while (i < size) {
                        BrowserItem mapped = (BrowserItem)mappedItems.get(i);
                        String mappedPath = mapped.path;
                        if (mappedPath.equals(currentFile)) {
                            currentIndex = i;
                            break;
                        }
                        i++;
                    }
                }

                // First argument is the current file's index in the rebuilt list, or -1; the
                // second is always -1.
                leg = new Leg(currentIndex, -1, mappedItems);
            }
        }

        // Stored before posting, so tasks that run later see the rebuilt leg even before observers
        // receive it.
        vm.currentPlaylist = leg;
        vm.playlistLiveData.postValue(leg);
    }
}
