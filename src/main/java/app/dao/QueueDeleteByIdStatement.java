/*
 * Supplies the SQL text for the shared delete-by-id statement that QueueDaoImpl.deleteById
 * acquires, binds with one id at position 1 and then releases.
 */
package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class QueueDeleteByIdStatement extends SharedSQLiteStatement {
    public QueueDeleteByIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        StringTable.load(-44916767926958L);
        return StringDecoder.decode(-45049911913134L, StringTable.strings);
    }
}
