/*
 * Builds a playlist from the view model's track history and starts it at the item whose path
 * equals the current file saved in player state. It then stores that leg on the view model, flags
 * it enabled and posts it through the playlist live data.
 */
package app.playback4;

import java.util.ArrayList;

import app.dao.HistoryEntry;
import mapping.ItemMapper;
import com.fenleno.car.mp3carplayer.database.PlayerStateEntity;
import routes.BrowserItem;
import routes.Leg;

import java.util.List;

public final class LoadPlaylistTask implements Runnable {
    public final LikedTracksViewModel viewModel;

    public LoadPlaylistTask(LikedTracksViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        LikedTracksViewModel vm = this.viewModel;
        List<HistoryEntry> historyEntries = vm.trackHistory.getTracks();
        vm.itemMapper.getClass();
        ArrayList browserItems = ItemMapper.fromHistory(historyEntries);

        PlayerStateEntity state = vm.playbackState.loadState();
        String currentFile = state.currentFile;

        // Stays -1 when no current file is saved or no item path matches it; the first match wins.
        int startIndex = -1;
        if (currentFile != null) {
            for (int i = 0; i < browserItems.size(); i++) {
                if (((BrowserItem) browserItems.get(i)).path.equals(currentFile)) {
                    startIndex = i;
                    break;
                }
            }
        }

        // Math.max keeps the second position from going negative. For example, no match gives
        // Leg(-1, 0, items), and a match at 3 gives Leg(3, 3, items).
        Leg leg = new Leg(startIndex, Math.max(startIndex, 0), browserItems);
        vm.currentPlaylist = leg;
        leg.enabled = true;
        vm.playlistLiveData.postValue(leg);
    }
}
