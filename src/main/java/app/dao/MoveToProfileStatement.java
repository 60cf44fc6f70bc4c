/*
 * Provides a Room shared statement's SQL without a literal. Each createQuery call runs
 * StringTable.load for a fixed key, then decodes the text from StringTable.table.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class MoveToProfileStatement extends SharedSQLiteStatement {
    public MoveToProfileStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // load runs on every createQuery() call, before StringTable.table is read for the query.
        StringTable.load(-7941394475694L);
        return StringDecoder.decode(-8078833429166L, StringTable.table);
    }
}
