/*
 * Creates a profile and moves existing data into it; ProfileRepositories runs it inside a database
 * transaction. It adds a profile named from a string resource and saves its id as the storage
 * index. It then moves settings and track rows to the new profile and rewrites the profile field
 * of the saved player state. Finally it sets the profileId of all three repositories.
 */
package app.player.state;

import android.content.Context;

import app.player2.PlaybackState;
import app.player2.RecentDiskStore;
import app.player2.TrackHistory;

import com.fenleno.car.mp3carplayer.database.PlayerStateEntity;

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
        // Throws NullPointerException here if holder is null, before any database write.
        profileRepositories.getClass();
        Context context = this.context;
        // The new profile's id is used as the profile number for every step below.
        int profileId = profileRepositories.profileCreator.addProfile(context.getString(2132017606));
        profileRepositories.settings.setStorageIndex(profileId);
        TrackHistory trackHistory = profileRepositories.trackHistory;
        trackHistory.database.getSettingsDao().moveToProfile(profileId);
        RecentDiskStore recentDiskStore = profileRepositories.recentDiskStore;
        recentDiskStore.database.getTrackDao().moveToProfile(profileId);
        PlaybackState playbackState = profileRepositories.playbackState;
        // The state is loaded, changed and saved back, so its other fields keep their values.
        PlayerStateEntity state = playbackState.loadState();
        state.profile = profileId;
        playbackState.persistState(state);
        // The in-memory ids change only after every database write above has returned.
        trackHistory.profileId = profileId;
        recentDiskStore.profileId = profileId;
        playbackState.profileId = profileId;
    }
}
