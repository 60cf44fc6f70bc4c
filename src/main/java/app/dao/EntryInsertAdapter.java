package app.dao;

import app.crypto.StringTable;

import java.util.Date;

import strings.StringDecoder;

/**
 * Binds five positions in order: rowId, url, title, date in milliseconds, timestamp.
 */
public final class EntryInsertAdapter extends B0.e_2 {
    public EntryInsertAdapter(B0.l_2 _db) {
        super(_db);
    }

    @Override
    public String c() {
        // Reads StringTable.table without calling load, so it uses whichever table was loaded
        // last.
        return StringDecoder.decode(-6103148473006L, StringTable.table);
    }

    @Override
    public void e(G0.f_2 stmt, Object serialized) {
        CacheEntry _arg;
        _arg = (CacheEntry) serialized;
        stmt.X(1, _arg.rowId);

        final String _tmpUrl = _arg.url;
        if (_tmpUrl == null) {
            stmt.C(2);
        } else {
            stmt.t(2, _tmpUrl);
        }
        final String _tmpTitle = _arg.title;
        if (_tmpTitle == null) {
            stmt.C(3);
        } else {
            stmt.t(3, _tmpTitle);
        }
        final Date _tmpDate = _arg.date;
        final Long _tmp;
        // A null date binds through C(4). Otherwise its millis are bound, e.g. 5000.
        if (_tmpDate == null) {
            _tmp = null;
        } else {
            _tmp = _tmpDate.getTime();
        }
        if (_tmp == null) {
            stmt.C(4);
        } else {
            stmt.X(4, _tmp);
        }
        stmt.X(5, _arg.timestamp);
    }
}
