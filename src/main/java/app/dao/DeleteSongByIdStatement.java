package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class DeleteSongByIdStatement extends SharedSQLiteStatement {
    public DeleteSongByIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // load runs on every createQuery() call, before StringTable.table is read for the query.
        StringTable.load(-12412455430830L);
        return StringDecoder.decode(-12588549089966L, StringTable.table);
    }
}
