package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class DeleteByKeyStatement extends SharedSQLiteStatement {
    public DeleteByKeyStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // load runs on every createQuery() call, before StringTable.table is read for the query.
        StringTable.load(-6747393567406L);
        return StringDecoder.decode(-6983616768686L, StringTable.table);
    }
}
