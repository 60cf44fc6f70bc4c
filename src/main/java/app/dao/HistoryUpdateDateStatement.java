/*
 * A Room shared statement whose query text comes from the string table. Every createQuery call
 * loads a fixed StringTable entry before decoding the text from StringTable.strings.
 */
package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HistoryUpdateDateStatement extends SharedSQLiteStatement {
    public HistoryUpdateDateStatement(RoomDatabase database) {
        super(database);
    }

    /**
     * Takes the date in epoch milliseconds at 1 and the id at 2.
     */
    @Override
    public final String createQuery() {
        StringTable.load(-19031000033966L);
        return StringDecoder.decode(-19207093693102L, StringTable.strings);
    }
}
