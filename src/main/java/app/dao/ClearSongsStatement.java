package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class ClearSongsStatement extends SharedSQLiteStatement {
    public ClearSongsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // load runs on every createQuery() call, before StringTable.table is read for the query.
        StringTable.load(-12764642749102L);
        return StringDecoder.decode(-12863426996910L, StringTable.table);
    }
}
