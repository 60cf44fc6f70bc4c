/*
 * Declares the queue operations that QueueDaoImpl implements over QueueItem rows.
 */
package app.dao;

import java.util.ArrayList;

public interface QueueDao {
    long insert(QueueItem item);

    boolean hasEntry(long id);

    void deleteById(long id);

    ArrayList<QueueItem> getAll();
}
