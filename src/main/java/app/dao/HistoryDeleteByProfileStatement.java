/*
 * Gives Room a shared statement whose text is rebuilt on each createQuery call. The call first
 * loads a StringTable entry with a fixed key, then decodes the query from StringTable.strings.
 */
package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HistoryDeleteByProfileStatement extends SharedSQLiteStatement {
    public HistoryDeleteByProfileStatement(RoomDatabase database) {
        super(database);
    }

    /**
     * Takes one value, the profile at position 1, bound by HistoryDaoImpl.deleteByProfile.
     */
    @Override
    public final String createQuery() {
        StringTable.load(-18730352323246L);
        return StringDecoder.decode(-18880676178606L, StringTable.strings);
    }
}
