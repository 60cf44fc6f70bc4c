/*
 * Supplies Room with the statement that SongDaoImpl.replaceAll runs for each song, decoded from
 * StringTable.table. bind fills six positions, so the row id appears both among the written values
 * and last.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class SongReplaceAdapter extends EntityDeletionOrUpdateAdapter<Song> {
    public SongReplaceAdapter(RoomDatabase _db) {
        super(_db);
    }

    @Override
    public String createQuery() {
        return StringDecoder.decode(-11304353868462L, StringTable.table);
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Song entity) {
        stmt.bindLong(1, entity.rowId);

        final String _tmpTitle = entity.title;
        if (_tmpTitle == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, _tmpTitle);
        }
        final String _tmpPath = entity.path;
        if (_tmpPath == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, _tmpPath);
        }
        stmt.bindLong(4, entity.position);
        stmt.bindLong(5, entity.dateAdded);
        // Position 6 repeats rowId; for example, a Song with rowId 7 binds 7 at both position 1
        // and position 6.
        stmt.bindLong(6, entity.rowId);
    }
}
