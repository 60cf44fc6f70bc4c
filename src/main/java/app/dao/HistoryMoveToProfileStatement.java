/*
 * Supplies the SQL for a Room shared statement. Each createQuery first triggers StringTable.load
 * for its own key and then decodes the text out of StringTable.strings.
 */
package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HistoryMoveToProfileStatement extends SharedSQLiteStatement {
    public HistoryMoveToProfileStatement(RoomDatabase database) {
        super(database);
    }

    /**
     * Takes one value, the profile at 1, bound by HistoryDaoImpl.moveToProfile.
     */
    @Override
    public final String createQuery() {
        StringTable.load(-19383187352238L);
        return StringDecoder.decode(-19503446436526L, StringTable.strings);
    }
}
