/*
 * Records and looks up played-track history rows through the settings DAO, keyed by a string id
 * together with the profile id. RefreshTask, given this object, deletes old rows whose files are
 * missing.
 */
package app.player2;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import java.util.Date;
import java.util.List;

import app.dao.HistoryEntry;

public final class TrackHistory {

    public final PlayerDatabase database;
    /**
     * Every read, insert and delete is scoped to this profile.
     */
    public int profileId = 0;

    public TrackHistory(PlayerDatabase playerDatabase) {
        database = playerDatabase;
    }

    public final void addTrack(String id, String path) {
        // Stamped with the current time and profile id.
        database.getSettingsDao().insert(new HistoryEntry(id, path, new Date(), profileId));
    }

    public final List<HistoryEntry> getTracks() {
        List<HistoryEntry> entries = database.getSettingsDao().loadByProfile(profileId);

        // The filter shapes only the returned list; rows for missing files stay in the table.
        entries.removeIf(new MissingTrackPredicate());

        return entries;
    }

    public final HistoryEntry findTrack(String id) {
        return database.getSettingsDao().findByKey(id, profileId);
    }

    public final void removeTrack(String id) {
        database.getSettingsDao().deleteByKey(id, profileId);
    }
}
