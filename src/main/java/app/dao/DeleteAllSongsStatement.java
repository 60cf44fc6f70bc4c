package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class DeleteAllSongsStatement extends SharedSQLiteStatement {
    public DeleteAllSongsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // load runs on every createQuery() call, before StringTable.table is read for the query.
        StringTable.load(-11802570074798L);
        return StringDecoder.decode(-12107512752814L, StringTable.table);
    }
}
