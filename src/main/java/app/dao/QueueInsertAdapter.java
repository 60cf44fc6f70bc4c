package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class QueueInsertAdapter extends EntityInsertionAdapter<QueueItem> {
    @Override
    public final String createQuery() {
        return StringDecoder.decode(-44332652374702L, StringTable.strings);
    }

    /**
     * Binds id at 1 and path at 2. A null path is bound with bindNull(2) and reads back as null in
     * getAll.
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
    }

    public QueueInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
