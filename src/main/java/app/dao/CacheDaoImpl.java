package app.dao;

import android.database.Cursor;

import com.google.android.gms.internal.measurement.DateConverter;

import app.crypto.StringTable;

import java.util.ArrayList;
import java.util.Date;

import strings.StringDecoder;

/**
 * Query methods build a fresh statement on each call. Delete-by-key, delete-by-id, update-date and
 * delete-by-position each reuse one holder created in the constructor.
 */
public final class CacheDaoImpl implements CacheDao {

    public final B0.l_2 database;

    public final EntryInsertAdapter insertAdapter;

    public final EntryDeleteAdapter deleteAdapter;

    public final DeleteByKeyStatement deleteByKeyStatement;

    public final DeleteByIdStatement deleteByIdStatement;

    public final UpdateDateStatement updateDateStatement;

    public final DeleteByPositionStatement deleteByPositionStatement;

    /**
     * Every adapter and holder is built once against this same database, so all methods share the
     * connection passed here.
     */
    public CacheDaoImpl(B0.l_2 database) {
        this.database = database;
        this.insertAdapter = new EntryInsertAdapter(database);
        this.deleteAdapter = new EntryDeleteAdapter(database);
        this.deleteByKeyStatement = new DeleteByKeyStatement(database);
        this.deleteByIdStatement = new DeleteByIdStatement(database);
        this.updateDateStatement = new UpdateDateStatement(database);
        this.deleteByPositionStatement = new DeleteByPositionStatement(database);
    }

    @Override
    public final ArrayList loadAll() {
        // load must run before table is read, because the SQL and column names decoded below come
        // from that array.
        StringTable.load(-8216272382638L);
        String[] table = StringTable.table;
        // The first argument to k matches the number of values bound afterwards: 0 here, 2 in
        // findByKey and 1 in loadPage.
        B0.n_2 _statement = B0.n_2.k(0, StringDecoder.decode(-8323646565038L, table));
        B0.l_2 _connection = this.database;
        _connection.b();
        Cursor _cursor = _connection.l(_statement, null);
        try {
            // Column indices are looked up once, before the loop, and reused for every row.
            int _cursorIndexOfRowId = D0.a_2.a(_cursor, StringDecoder.decode(-8431020747438L, table));
            int _cursorIndexOfUrl = D0.a_2.a(_cursor, StringDecoder.decode(-8443905649326L, table));
            int _cursorIndexOfTitle = D0.a_2.a(_cursor, StringDecoder.decode(-8465380485806L, table));
            int _cursorIndexOfDate = D0.a_2.a(_cursor, StringDecoder.decode(-8508330158766L, table));
            int _cursorIndexOfTimestamp = D0.a_2.a(_cursor, StringDecoder.decode(-8551279831726L, table));
            // getCount only sizes the list. An empty result gives an empty list, never null.
            ArrayList _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                final CacheEntry _item;
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final Date _tmpDate;
                // The date is held in a boxed Long so that a NULL column reaches DateConverter.fromTimestamp as null
                // rather than as 0.
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                _tmpDate = DateConverter.fromTimestamp(_tmp);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item = new CacheEntry(_tmpUrl,_tmpTitle,_tmpDate,_tmpTimestamp);
                // rowId is not a constructor argument, so it is set on the built entry afterwards.
                _item.rowId=_cursor.getLong(_cursorIndexOfRowId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs whether row reading succeeds or throws: the cursor is closed first, then l() is
            // called on the statement.
            _cursor.close();
            _statement.l();
        }
    }

    @Override
    public final void deleteByKey(String url, long timestamp) {
        B0.l_2 _connection;
        _connection = this.database;
        _connection.b();
        DeleteByKeyStatement _stmtHolder = this.deleteByKeyStatement;
        G0.f_2 _stmt = _stmtHolder.a();
        // A null url goes through C(1) instead of t(1, ...). Every nullable string bound in this
        // class follows the same split.
        if (url == null) {
            _stmt.C(1);
        } else {
            _stmt.t(1, url);
        }
        _stmt.X(2, timestamp);

        // The outer finally always returns the statement through d(), even when w() throws.
        try {
            _connection.c();
            try {
                // o() runs only if w() returns normally; j() in the inner finally runs either way.
                _stmt.w();
                _connection.o();
            } finally {
                _connection.j();
            }
        } finally {
            _stmtHolder.d(_stmt);
        }
    }

    @Override
    public final CacheEntry findByKey(String url, long timestamp) {
        StringTable.load(-9092445711022L);
        String[] table = StringTable.table;
        B0.n_2 _statement = B0.n_2.k(2, StringDecoder.decode(-9337258846894L, table));
        if (url == null) {
            _statement.C(1);
        } else {
            _statement.t(1, url);
        }
        _statement.X(2, timestamp);

        B0.l_2 _connection;
        _connection = this.database;
        _connection.b();
        Cursor _cursor = _connection.l(_statement, null);
        try {
            int _cursorIndexOfRowId = D0.a_2.a(_cursor, StringDecoder.decode(-9582071982766L, table));
            int _cursorIndexOfUrl = D0.a_2.a(_cursor, StringDecoder.decode(-9594956884654L, table));
            int _cursorIndexOfTitle = D0.a_2.a(_cursor, StringDecoder.decode(-9616431721134L, table));
            int _cursorIndexOfDate = D0.a_2.a(_cursor, StringDecoder.decode(-9659381394094L, table));
            int _cursorIndexOfTimestamp = D0.a_2.a(_cursor, StringDecoder.decode(-9702331067054L, table));
            CacheEntry _result;
            // Only the first row is read and any further rows are ignored. With no row, null is
            // returned.
            if (_cursor.moveToFirst()) {
                final CacheEntry _item;
                final String _tmpUrl;

                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final Date _tmpDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                _tmpDate = DateConverter.fromTimestamp(_tmp);
                final long _tmpTimestamp;

                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item = new CacheEntry(_tmpUrl,_tmpTitle,_tmpDate,_tmpTimestamp);
                _item.rowId=_cursor.getLong(_cursorIndexOfRowId);
                _result = _item;
            } else {
                _result = null;

            }
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }

    @Override
    public final ArrayList loadPage(int offsetValue) {
        StringTable.load(-8585639570094L);
        String[] table = StringTable.table;
        B0.n_2 _statement = B0.n_2.k(1, StringDecoder.decode(-8761733229230L, table));
        // The int is widened to long when bound, so 25 binds as 25L.
        _statement.X(1, offsetValue);
        B0.l_2 _connection = this.database;
        _connection.b();
        Cursor _cursor = _connection.l(_statement, null);
        try {
            int _cursorIndexOfRowId = D0.a_2.a(_cursor, StringDecoder.decode(-8937826888366L, table));
            int _cursorIndexOfUrl = D0.a_2.a(_cursor, StringDecoder.decode(-8950711790254L, table));
            int _cursorIndexOfTitle = D0.a_2.a(_cursor, StringDecoder.decode(-8972186626734L, table));
            int _cursorIndexOfDate = D0.a_2.a(_cursor, StringDecoder.decode(-9015136299694L, table));
            int _cursorIndexOfTimestamp = D0.a_2.a(_cursor, StringDecoder.decode(-9058085972654L, table));
            ArrayList _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                final CacheEntry _item;
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final Date _tmpDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                _tmpDate = DateConverter.fromTimestamp(_tmp);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item = new CacheEntry(_tmpUrl,_tmpTitle,_tmpDate,_tmpTimestamp);
                _item.rowId=_cursor.getLong(_cursorIndexOfRowId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }

    @Override
    public final void updateDate(long rowid, Date newDate) {
        B0.l_2 _connection;
        _connection = this.database;
        _connection.b();
        UpdateDateStatement _stmtHolder = this.updateDateStatement;
        G0.f_2 _stmt = _stmtHolder.a();
        // newDate must be non-null, since getTime() is called on it. Its millisecond value is
        // bound first and rowid second.
        _stmt.X(1, newDate.getTime());
        _stmt.X(2, rowid);

        try {
            _connection.c();
            try {
                _stmt.w();
                _connection.o();
            } finally {
                _connection.j();
            }
        } finally {
            _stmtHolder.d(_stmt);
        }
    }

    @Override
    public final void deleteByPosition(int offset) {
        B0.l_2 _connection;
        _connection = this.database;
        _connection.b();
        DeleteByPositionStatement _stmtHolder = this.deleteByPositionStatement;
        G0.f_2 _stmt = _stmtHolder.a();
        _stmt.X(1, offset);

        try {
            _connection.c();
            try {
                _stmt.w();
                _connection.o();
            } finally {
                _connection.j();
            }
        } finally {
            _stmtHolder.d(_stmt);
        }
    }

    @Override
    public final void deleteById(long rowid) {
        B0.l_2 _connection;
        _connection = this.database;
        _connection.b();
        DeleteByIdStatement _stmtHolder = this.deleteByIdStatement;
        G0.f_2 _stmt = _stmtHolder.a();
        _stmt.X(1, rowid);

        try {
            _connection.c();
            try {
                _stmt.w();
                _connection.o();
            } finally {
                _connection.j();
            }
        } finally {
            _stmtHolder.d(_stmt);
        }
    }

    @Override
    public final void insert(CacheEntry newRecords) {
        B0.l_2 _connection;
        _connection = this.database;
        _connection.b();
        // Here c() is called before the try, and f() sits between c() and o(). j() runs once the
        // try is entered.
        _connection.c();
        try {
            insertAdapter.f(newRecords);
            _connection.o();
        } finally {
            _connection.j();
        }
    }

    @Override
    public final void delete(CacheEntry records) {
        B0.l_2 _connection;
        _connection = this.database;
        _connection.b();
        // Same order as insert: f() runs between c() and o(), and j() follows whether f() throws
        // or not.
        _connection.c();
        try {
            deleteAdapter.f(records);
            _connection.o();
        } finally {
            _connection.j();
        }
    }

}
