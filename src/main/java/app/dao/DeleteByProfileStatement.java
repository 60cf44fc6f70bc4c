/*
 * Supplies the text of a Room shared statement from the string table. Each createQuery call first
 * runs StringTable.load with a fixed key, then decodes the text from StringTable.table.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class DeleteByProfileStatement extends SharedSQLiteStatement {
    public DeleteByProfileStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // load runs on every createQuery() call, before StringTable.table is read for the query.
        StringTable.load(-7219839969966L);
        return StringDecoder.decode(-7387343694510L, StringTable.table);
    }
}
