/*
 * Supplies Room with the insert statement for Song, decoding its text from StringTable.table.
 * SongDaoImpl.insert uses it through insertAndReturnId, so the id produced by this statement
 * becomes that method's return value.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class SongInsertAdapter extends EntityInsertionAdapter<Song> {
    public SongInsertAdapter(RoomDatabase _db) {
        super(_db);
    }

    @Override
    public String createQuery() {
        return StringDecoder.decode(-10149007665838L, StringTable.table);
    }

    /**
     * Five positions in order: rowId, title, path, position, dateAdded. A null title or path takes
     * bindNull instead of bindString.
     */
    @Override
    public void bind(SupportSQLiteStatement stmt, Song entity) {
        // rowId goes first even for a new Song, where it is still the long default 0 unless
        // assigned.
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
    }
}
