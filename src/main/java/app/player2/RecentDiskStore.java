/*
 * Reads the track cache table for a single profileId, 0 by default. The removeIf filter changes
 * only the returned list and leaves rows for missing files in the database. findTrack looks up one
 * row by key within the same profile.
 */
package app.player2;

import app.dao.CacheEntry;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import java.util.List;

public final class RecentDiskStore {

    public final PlayerDatabase database;
    public int profileId = 0;

    public RecentDiskStore(PlayerDatabase playerDatabase) {
        database = playerDatabase;
    }

    /**
     * Only entries of the current profile whose file still exists.
     */
    public final List<CacheEntry> getAvailableTracks() {
        List<CacheEntry> entries = database.getTrackDao().loadByProfile(profileId);

        entries.removeIf(new MissingFilePredicate());

        return entries;
    }

    public final CacheEntry findTrack(String id) {
        return database.getTrackDao().findByKey(id, profileId);
    }
}
