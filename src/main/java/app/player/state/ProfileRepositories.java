/*
 * Groups the repositories that carry a current profile id and points them at the profile saved in
 * settings. selectStoredProfile reads the stored storage index. If the profile table has a row for
 * it, the track history, recent disk store and playback state take that index as their profileId.
 * Otherwise ProfileSelectTask runs inside a database transaction to create a profile and point the
 * repositories at it.
 */
package app.player.state;

import android.content.Context;

import app.player2.PlaybackState;
import app.player2.PlayerSettings;
import app.player2.RecentDiskStore;
import app.player2.ProfileCreator;
import app.player2.TrackHistory;

public final class ProfileRepositories {
    public final PlayerSettings settings;
    public final TrackHistory trackHistory;
    public final RecentDiskStore recentDiskStore;
    public final ProfileCreator profileCreator;
    public final PlaybackState playbackState;

    public ProfileRepositories(TrackHistory trackHistory, RecentDiskStore recentDiskStore, PlaybackState playbackState, ProfileCreator profileCreator, PlayerSettings settings) {
        this.trackHistory = trackHistory;
        this.recentDiskStore = recentDiskStore;
        this.playbackState = playbackState;
        this.profileCreator = profileCreator;
        this.settings = settings;
    }

    /**
     * With no profile row for the saved storage index, ProfileSelectTask is handed to the
     * database. Otherwise the three repositories are pointed at that index directly.
     */
    public void selectStoredProfile(Context context) {
        final int storageIndex = settings.getStorageIndex();
        // The existence check runs before, and outside, the transaction that ProfileSelectTask's
        // writes run in.
        if (!profileCreator.database.getProfileDao().hasEntry(storageIndex)) {
            profileCreator.database.runInTransaction(new ProfileSelectTask(this, context));
        } else {
            trackHistory.profileId = storageIndex;
            recentDiskStore.profileId = storageIndex;
            playbackState.profileId = storageIndex;
        }
    }
}
