/*
 * Supplies Room with the delete statement for CacheEntry. The query text is decoded from
 * StringTable.table, and bind fills the single position with the entry's rowId.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class EntryDeleteAdapter extends EntityDeletionOrUpdateAdapter<CacheEntry> {
    public EntryDeleteAdapter(RoomDatabase _db) {
        super(_db);
    }

    @Override
    public String createQuery() {
        return StringDecoder.decode(-6584184810158L, StringTable.table);
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, CacheEntry entity) {
        stmt.bindLong(1, entity.rowId);
    }
}
