package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HistoryDeleteByIdStatement extends SharedSQLiteStatement {
    public HistoryDeleteByIdStatement(RoomDatabase database) {
        super(database);
    }

    /**
     * Takes one value, the id at position 1, bound by HistoryDaoImpl.deleteById.
     */
    @Override
    public final String createQuery() {
        StringTable.load(-18730352323246L);
        return StringDecoder.decode(-18880676178606L, StringTable.strings);
    }
}
