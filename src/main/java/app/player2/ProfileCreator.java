/*
 * Adds a named profile by building a queue item whose path holds the name and inserting it through
 * the DAO the database hands out, then returns the insert result.
 */
package app.player2;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import app.dao.QueueDao;
import app.dao.QueueItem;

public final class ProfileCreator {

    /**
     * Held for the instance's lifetime; each addProfile call fetches the DAO from it afresh.
     */
    public final PlayerDatabase database;

    public ProfileCreator(PlayerDatabase playerDatabase) {
        database = playerDatabase;
    }

    public final int addProfile(String name) {
        QueueDao queueDao = database.getProfileDao();

        QueueItem item = new QueueItem(0);
        item.path = name;

        // Inserts a profile row under the given name and returns the insert result as an int.
        return (int) queueDao.insert(item);
    }
}
