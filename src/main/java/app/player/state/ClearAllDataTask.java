/*
 * Deletes all stored rows for one profile through the DAOs of DatabaseBundle's database: settings
 * rows, track rows, the profile row itself and playlist rows, in that order. The int id is widened
 * to long for the DAO calls.
 */
package app.player.state;

import app.dao.AltCacheDao;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

public final class ClearAllDataTask implements Runnable {

    public final DatabaseBundle owner;
    public final int profileId;

    public ClearAllDataTask(DatabaseBundle databaseBundle, int profileId) {
        this.owner = databaseBundle;
        this.profileId = profileId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayerDatabase playerDatabase = owner.database;
        AltCacheDao settingsDao = playerDatabase.getSettingsDao();
        long id = this.profileId;
        settingsDao.deleteByProfile(id);
        playerDatabase.getTrackDao().deleteByProfile(id);
        playerDatabase.getProfileDao().deleteById(id);
        playerDatabase.getPlaylistDao().deleteByProfile(id);
    }
}
