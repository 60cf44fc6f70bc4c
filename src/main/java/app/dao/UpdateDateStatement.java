package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class UpdateDateStatement extends SharedSQLiteStatement {
    public UpdateDateStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // load runs on every createQuery() call, before StringTable.table is read for the query.
        StringTable.load(-7554847419054L);
        return StringDecoder.decode(-7748120947374L, StringTable.table);
    }
}
