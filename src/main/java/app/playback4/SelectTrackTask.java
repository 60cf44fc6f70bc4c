package app.playback4;

import java.util.List;

import app.player2.PlaybackState;
import com.fenleno.car.mp3carplayer.database.PlayerStateEntity;
import routes.BrowserItem;
import routes.Leg;

public final class SelectTrackTask implements Runnable {
    public final int index;
    public final MainViewModel2 viewModel;

    public SelectTrackTask(MainViewModel2 viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final void run() {
        MainViewModel2 vm = this.viewModel;
        Leg leg = vm.currentPlaylist;
        List<BrowserItem> stops = leg.points;
        if (stops != null) {
            int idx = this.index;
            // Precondition: index lies within stops; get throws otherwise.
            String path = stops.get(idx).path;
            PlaybackState state = vm.playbackState;
            PlayerStateEntity stateEntity = state.loadState();
            stateEntity.currentFile = path;
            stateEntity.mode = 2;
            // Mode 2 and the chosen file are persisted before listeners are notified, so they read
            // the new state.
            state.persistState(stateEntity);
            state.notifyListeners();

            BrowserItem item = stops.get(idx);
            String itemPath = item.path;
            vm.serviceController.playPath(itemPath);
            int i = this.index;
            // Both index arguments get the chosen position. If stops is null, the old leg is
            // republished unchanged.
            leg = new Leg(i, i, leg.points);
        }

        vm.currentPlaylist = leg;
        vm.playlistLiveData.j(leg);
        SingleEvent<Void> event = new SingleEvent<>(null);
        vm.messageLiveData.j(event);
    }
}
