package app.player.state;

import android.content.Context;

import app.player2.PlaybackState;
import app.player2.RecentDiskStore;
import app.player2.TrackHistory;

import com.fenleno.car.mp3carplayer.database.PlayerStateEntity;

/**
 * Resolves a profile number, then writes it to storage and to in-memory fields.
 */
public final class ProfileSelectTask implements Runnable {

    public final Context context;
    public final ProfileRepositories holder;

    public ProfileSelectTask(ProfileRepositories profileRepositories, Context context) {
        this.holder = profileRepositories;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProfileRepositories profileRepositories = holder;
        // Throws NullPointerException here if the holder is null.
        profileRepositories.getClass();
        Context context = this.context;
        // The resulting count is used as the profile number for every step below.
        int countTracks = profileRepositories.settingsDao.countTracks(context.getString(2132017606));
        profileRepositories.cacheDao.setStorageIndex(countTracks);
        TrackHistory trackHistory = profileRepositories.mainDao;
        trackHistory.database.getSettingsDao().moveToProfile(countTracks);
        RecentDiskStore recentDiskStore = profileRepositories.profileDao;
        recentDiskStore.database.getTrackDao().moveToProfile(countTracks);
        PlaybackState playbackState = profileRepositories.stateDao;
        // The persisted state is updated before the in-memory fields, so a throw here leaves the
        // in-memory profile unchanged.
        PlayerStateEntity loadState = playbackState.loadState();
        loadState.profile = countTracks;
        playbackState.persistState(loadState);
        trackHistory.mode = countTracks;
        recentDiskStore.mode = countTracks;
        playbackState.currentId = countTracks;
    }
}
