/*
 * View model for the profile list. It reads every profile row from the database, turns each into a
 * ProfileItem marked active against the stored active id, and publishes the list together with
 * whether another profile may be added. Stores come from the application component at
 * construction. refreshTracks can be called again to rebuild and republish both values.
 */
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
import routes.ProfileItem;

public final class ProfilesViewModel extends androidx.lifecycle.AndroidViewModel {
    public final androidx.lifecycle.MutableLiveData<List<ProfileItem>> profiles = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> canAddProfile = new androidx.lifecycle.MutableLiveData<>();
    public final PlayerDatabase database;
    /**
     * refreshTracks reaches the profile DAO through this object's database, not through the
     * database field above.
     */
    public final ProfileCreator trackCounter;
    public final PlayerSettings playerSettings;
    public final PlaybackState playbackState;
    public final PlayerServiceController serviceController;
    public final TrackHistory trackHistory;
    public final RecentDiskStore recentDiskStore;

    public ProfilesViewModel(Application app) {
        super(app);
        PlayerApplication appContext = (PlayerApplication)app;
        this.database = appContext.appComponent.playerDatabaseProvider.get();
        this.trackCounter = appContext.appComponent.trackCounterProvider.get();
        this.playerSettings = appContext.appComponent.playerSettings();
        this.playbackState = appContext.appComponent.playbackState();
        this.serviceController = appContext.appComponent.playerServiceController();
        this.trackHistory = appContext.appComponent.trackHistory();
        this.recentDiskStore = appContext.appComponent.recentDiskStoreProvider.get();

        // Tracks load synchronously in the constructor, on whatever thread creates the model.
        this.refreshTracks();
    }

    /**
     * Rebuilds the list from scratch; an empty table yields an empty list and true.
     */
    public final void refreshTracks() {
        ArrayList<ProfileItem> tracks = new ArrayList<>();
        PlayerSettings settings = this.playerSettings;
        // The active id is read once per refresh, so every row is compared against the same value.
        int activeTrackId = settings.getActiveId();

        // Rows come through trackCounter's database, in the order getAll returns them.
        Iterator iterator = this.trackCounter.database.getProfileDao().getAll().iterator();
        while (iterator.hasNext()) {
            QueueItem entity = (QueueItem)iterator.next();
            long id = entity.id;
            String title = entity.path;
            // activeTrackId widens to long for the comparison; the ProfileItem id is cut to int.
            boolean isActive = id == activeTrackId;
            // For example, a row with id 4294967298 becomes ProfileItem id 2, while the active
            // check above still uses the full long.
            tracks.add(new ProfileItem((int)id, title, isActive));
        }

        // postValue lets refreshTracks run on any thread. Observers receive the list later on the
        // main thread.
        this.profiles.postValue(tracks);
        int size = tracks.size();
        // True while fewer than 8 entries exist: 7 gives true, 8 gives false.
        Boolean isFull = size < 8;
        // The limit is checked against this refresh's row count, so it is only as current as the
        // last call to refreshTracks.
        this.canAddProfile.postValue(isFull);
    }
}
