/*
 * Holds the PlayerDatabase whose settings, track, profile and playlist DAOs ClearAllDataTask uses
 * to delete one profile's rows.
 */
package app.player.state;

import app.player2.PlaybackState;
import app.player2.PlayerSettings;
import app.player2.RecentDiskStore;
import app.player2.ProfileCreator;
import app.player2.TrackHistory;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

public final class DatabaseBundle {
    public final PlayerDatabase database;

    public DatabaseBundle(PlayerDatabase playerDatabase, TrackHistory trackHistory, RecentDiskStore recentDiskStore, PlaybackState playbackState, ProfileCreator profileCreator, PlayerSettings settings) {
        this.database = playerDatabase;
    }
}
