package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByIndexStatement extends SharedSQLiteStatement {
    public DeleteByIndexStatement(RoomDatabase database) {
        super(database);
    }

    /**
     * Takes one value, the position at 1, bound by HistoryDaoImpl.deleteByPosition.
     */
    @Override
    public final String createQuery() {
        StringTable.load(-19383187352238L);
        return StringDecoder.decode(-19503446436526L, StringTable.strings);
    }
}
