/*
 * Supplies Room with the delete statement for Song, decoding its text from StringTable.table. bind
 * fills the single position with the song's rowId, so no other field plays a part.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class SongDeleteAdapter extends EntityDeletionOrUpdateAdapter<Song> {
    public SongDeleteAdapter(RoomDatabase _db) {
        super(_db);
    }

    @Override
    public String createQuery() {
        return StringDecoder.decode(-10638633937582L, StringTable.table);
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Song entity) {
        stmt.bindLong(1, entity.rowId);
    }
}
