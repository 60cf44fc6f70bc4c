/*
 * Binds a QueueItem into Room's update statement, whose text is decoded from StringTable.strings.
 * A null path becomes SQL NULL, and the id is bound both as a column value and as the trailing
 * key.
 */
package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class QueueUpdateAdapter extends EntityDeletionOrUpdateAdapter<QueueItem> {
    @Override
    public final String createQuery() {
        // Decoded on each call; no StringTable.load call comes before it here.
        return StringDecoder.decode(-44637595052718L, StringTable.strings);
    }

    /**
     * Binds id at 1, path at 2 and the id again at 3, so its text from createQuery() takes three
     * values.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, QueueItem queueItem) {
        statement.bindLong(1, queueItem.id);
        String path = queueItem.path;
        if (path == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, path);
        }
        statement.bindLong(3, queueItem.id);
    }

    public QueueUpdateAdapter(RoomDatabase database) {
        super(database);
    }
}
