/*
 * Deletes a profile's settings, track and playlist rows through DatabaseHolder's database but
 * keeps the profile row, unlike ClearAllDataTask. The int profile id is widened to long for the
 * DAO calls.
 */
package app.player.state;

import app.dao.AltCacheDao;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

public final class ClearStatsTask implements Runnable {

    public final DatabaseHolder owner;
    public final int profileId;

    public ClearStatsTask(DatabaseHolder databaseHolder, int profileId) {
        this.owner = databaseHolder;
        this.profileId = profileId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayerDatabase playerDatabase = owner.database;
        AltCacheDao settingsDao = playerDatabase.getSettingsDao();
        long id = this.profileId;
        settingsDao.deleteByProfile(id);
        playerDatabase.getTrackDao().deleteByProfile(id);
        playerDatabase.getPlaylistDao().deleteByProfile(id);
    }
}
