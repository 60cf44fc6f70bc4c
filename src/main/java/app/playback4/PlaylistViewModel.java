package app.playback4;

import android.app.Application;


import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dao.QueueItem;
import app.player2.PlaybackState;
import app.player2.PlayerServiceController;
import app.player2.PlayerSettings;
import app.player2.RecentDiskStore;
import app.player2.ProfileCreator;
import app.player2.TrackHistory;
import routes.SongItem;

public final class PlaylistViewModel extends androidx.lifecycle.b_2 {
    public final androidx.lifecycle.s_2<List<SongItem>> playlistTracks = new androidx.lifecycle.s_2<>();
    public final androidx.lifecycle.s_2<Boolean> isFullList = new androidx.lifecycle.s_2<>();
    public final PlayerDatabase database;
    public final ProfileCreator profileRepository;
    public final PlayerSettings settingsRepository;
    public final PlaybackState playerStateRepository;
    public final PlayerServiceController playlistRepository;
    public final TrackHistory trackRepository;
    public final RecentDiskStore cacheRepository;

    public PlaylistViewModel(Application app) {
        super(app);
        PlayerApplication appContext = (PlayerApplication)app;
        this.database = appContext.appComponent.databaseProvider.get();
        this.profileRepository = appContext.appComponent.trackCounterProvider.get();
        this.settingsRepository = appContext.appComponent.playerSettings();
        this.playerStateRepository = appContext.appComponent.playbackState();
        this.playlistRepository = appContext.appComponent.serviceController();
        this.trackRepository = appContext.appComponent.trackHistory();
        this.cacheRepository = appContext.appComponent.recentDiskStoreProvider.get();

        // Tracks load synchronously in the constructor, on whatever thread creates the model.
        this.refreshTracks();
    }

    /**
     * Rebuilds the list from scratch; an empty table yields an empty list and true.
     */
    public final void refreshTracks() {
        ArrayList<SongItem> tracks = new ArrayList<>();
        PlayerSettings settings = this.settingsRepository;
        int activeTrackId = settings.getActiveId();

        // Rows come through profileRepository's database, in the order getAll returns them.
        Iterator iterator = this.profileRepository.database.getProfileDao().getAll().iterator();
        while (iterator.hasNext()) {
            QueueItem entity = (QueueItem)iterator.next();
            long id = entity.id;
            String title = entity.path;
            // activeTrackId widens to long for the comparison; the SongItem id is cut to int.
            boolean isActive = id == activeTrackId;
            tracks.add(new SongItem((int)id, title, isActive));
        }

        this.playlistTracks.j(tracks);
        int size = tracks.size();
        // True while fewer than 8 entries exist: 7 gives true, 8 gives false.
        Boolean isFull = size < 8;
        this.isFullList.j(isFull);
    }
}
