/*
 * Supplies Room with the insert statement for CacheEntry and binds an entry's fields to it in
 * order: rowId, url, title, date as epoch millis, then timestamp. A null url, title or date binds
 * SQL NULL at its position.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.crypto.StringTable;

import java.util.Date;

import strings.StringDecoder;

public final class EntryInsertAdapter extends EntityInsertionAdapter<CacheEntry> {
    public EntryInsertAdapter(RoomDatabase _db) {
        super(_db);
    }

    @Override
    public String createQuery() {
        return StringDecoder.decode(-6103148473006L, StringTable.table);
    }

    /**
     * Position 1 always gets rowId, so an entry whose rowId was never assigned binds the long
     * default 0 there.
     */
    @Override
    public void bind(SupportSQLiteStatement stmt, CacheEntry entity) {
        stmt.bindLong(1, entity.rowId);

        final String _tmpUrl = entity.url;
        if (_tmpUrl == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, _tmpUrl);
        }
        final String _tmpTitle = entity.title;
        if (_tmpTitle == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, _tmpTitle);
        }
        final Date _tmpDate = entity.date;
        final Long _tmp;
        // A null date binds through bindNull(4). Otherwise its millis are bound, e.g. 5000.
        if (_tmpDate == null) {
            _tmp = null;
        } else {
            _tmp = _tmpDate.getTime();
        }
        if (_tmp == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindLong(4, _tmp);
        }
        // timestamp is a primitive long, so position 5 never receives NULL.
        stmt.bindLong(5, entity.timestamp);
    }
}
