package app.player.state;

import android.content.Context;

import app.player2.PlaybackState;
import app.player2.PlayerSettings;
import app.player2.RecentDiskStore;
import app.player2.TrackCounter;
import app.player2.TrackHistory;

/**
 * Field names don't match their types: cacheDao holds PlayerSettings and settingsDao holds
 * TrackCounter.
 */
public final class ProfileRepositories {
    public final PlayerSettings cacheDao;
    public final TrackHistory mainDao;
    public final RecentDiskStore profileDao;
    public final TrackCounter settingsDao;
    public final PlaybackState stateDao;

    public ProfileRepositories(TrackHistory trackHistory, RecentDiskStore recentDiskStore, PlaybackState playbackState, TrackCounter trackCounter, PlayerSettings settings) {
        this.mainDao = trackHistory;
        this.profileDao = recentDiskStore;
        this.stateDao = playbackState;
        this.settingsDao = trackCounter;
        this.cacheDao = settings;
    }

    /**
     * With no profile row for the saved storage index, ProfileSelectTask is handed to the
     * database. Otherwise the three repositories are pointed at that index directly.
     */
    public void selectStoredProfile(Context context) {
        final int storageIndex = cacheDao.getStorageIndex();
        if (!settingsDao.database.getProfileDao().hasEntry(storageIndex)) {
            settingsDao.database.runInTransaction(new ProfileSelectTask(this, context));
        } else {
            mainDao.mode = storageIndex;
            profileDao.mode = storageIndex;
            stateDao.currentId = storageIndex;
        }
    }
}
