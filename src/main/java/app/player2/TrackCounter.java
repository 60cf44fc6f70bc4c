package app.player2;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import app.dao.QueueDao;
import app.dao.QueueItem;

public final class TrackCounter {

    public final PlayerDatabase database;

    public TrackCounter(PlayerDatabase playerDatabase) {
        database = playerDatabase;
    }

    public final int countTracks(String trackFilter) {
        QueueDao queueDao = database.getProfileDao();

        QueueItem item = new QueueItem(0);
        item.path = trackFilter;

        // Inserts a queue item whose path is the filter and returns the insert result as an int.
        return (int) queueDao.insert(item);
    }
}
