/*
 * Plays the item at a given index of the current playlist. It saves the item's path as the current
 * file with mode 2, notifies state listeners, asks the service controller to play the path, and
 * rebuilds the leg with both positions at that index. The leg and an empty one-shot event are
 * posted even when the playlist has no points.
 */
package app.playback4;

import java.util.List;

import app.player2.PlaybackState;
import com.fenleno.car.mp3carplayer.database.PlayerStateEntity;
import routes.BrowserItem;
import routes.Leg;

public final class SelectTrackTask implements Runnable {
    public final int index;
    public final LikedTracksViewModel viewModel;

    public SelectTrackTask(LikedTracksViewModel viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final void run() {
        LikedTracksViewModel vm = this.viewModel;
        Leg leg = vm.currentPlaylist;
        List<BrowserItem> stops = leg.points;
        // With null points nothing plays and the old leg is reposted; otherwise index must lie
        // within points.
        if (stops != null) {
            String path = stops.get(index).path;
            PlaybackState state = vm.playbackState;
            PlayerStateEntity stateEntity = state.loadState();
            stateEntity.currentFile = path;
            stateEntity.mode = 2;
            // State is persisted before listeners are notified, so they read the new current file.
            state.persistState(stateEntity);
            state.notifyListeners();

            BrowserItem item = stops.get(index);
            String itemPath = item.path;
            vm.serviceController.playPath(itemPath);
            leg = new Leg(index, index, leg.points);
        }

        vm.currentPlaylist = leg;
        vm.playlistLiveData.postValue(leg);
        SingleEvent<Void> event = new SingleEvent<>(null);
        vm.messageLiveData.postValue(event);
    }
}
