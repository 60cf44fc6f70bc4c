/*
 * Reads and writes CacheEntry rows through one RoomDatabase. Every SQL text and column name is
 * produced at run time by StringDecoder.decode from StringTable.table, after a StringTable.load
 * call. Read methods bind their arguments to a pooled RoomSQLiteQuery and run it through
 * database.query. They look up five columns by name and turn each row into a CacheEntry, setting
 * rowId after construction. Each write method runs one statement or adapter call inside a
 * transaction that commits only when that call returns normally. Every method first calls
 * assertNotMainThread, so calls must come from a background thread unless the database allows
 * main-thread queries.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.gms.internal.measurement.DateConverter;

import app.crypto.StringTable;

import java.util.ArrayList;
import java.util.Date;

import strings.StringDecoder;

/**
 * Query methods build a fresh statement on each call. Delete-by-key, delete-by-profile, update-date and
 * move-to-profile each reuse one holder created in the constructor.
 */
public final class CacheDaoImpl implements CacheDao {

    /**
     * Shared by all methods; every query, transaction and shared statement below goes through this
     * one instance.
     */
    public final RoomDatabase database;

    /**
     * Binds five positions from a CacheEntry; used only by insert.
     */
    public final EntryInsertAdapter insertAdapter;

    /**
     * Binds only the entry's rowId at position 1; used only by delete.
     */
    public final EntryDeleteAdapter deleteAdapter;

    /**
     * Bound with url at position 1 and profile at position 2 in deleteByKey.
     */
    public final DeleteByKeyStatement deleteByKeyStatement;

    /**
     * Bound with a single long profile value in deleteByProfile.
     */
    public final DeleteByProfileStatement deleteByProfileStatement;

    /**
     * Bound with a date in epoch millis at position 1 and a row id at position 2 in updateDate.
     */
    public final UpdateDateStatement updateDateStatement;

    /**
     * Bound with a single int profile value in moveToProfile.
     */
    public final MoveToProfileStatement moveToProfileStatement;

    /**
     * The constructor only creates holders. Room's SharedSQLiteStatement compiles lazily on the
     * first acquire, reuses that statement while it is free, and builds a new one when another
     * caller holds it. Each holder's createQuery, with its StringTable.load, therefore runs then
     * rather than here.
     */
    public CacheDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntryInsertAdapter(database);
        this.deleteAdapter = new EntryDeleteAdapter(database);
        this.deleteByKeyStatement = new DeleteByKeyStatement(database);
        this.deleteByProfileStatement = new DeleteByProfileStatement(database);
        this.updateDateStatement = new UpdateDateStatement(database);
        this.moveToProfileStatement = new MoveToProfileStatement(database);
    }

    @Override
    public final ArrayList loadAll() {
        // Loaded before any decode below. The same array reference then serves the query text and
        // all five column names.
        StringTable.load(-8216272382638L);
        String[] table = StringTable.table;
        // The count given to acquire matches the number of values bound afterwards: 0 here, 2 in
        // findByKey and 1 in loadByProfile.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode(-8323646565038L, table), 0);
        RoomDatabase _connection = this.database;
        // Throws IllegalStateException when called on the main thread, unless the database permits
        // main-thread queries.
        _connection.assertNotMainThread();
        // The null argument passes no cancellation signal.
        Cursor _cursor = _connection.query(_statement, null);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a named
            // column. This happens inside the try, so the finally still closes the cursor.
            int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-8431020747438L, table));
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-8443905649326L, table));
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-8465380485806L, table));
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-8508330158766L, table));
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-8551279831726L, table));
            // Capacity is the row count, so rows are added without regrowth; an empty result gives
            // an empty list, never null.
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
                // Timestamp is read with no null check, unlike url, title and date.
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item = new CacheEntry(_tmpUrl,_tmpTitle,_tmpDate,_tmpTimestamp);
                // rowId is not a constructor parameter, so it is written after construction; the
                // insert and delete adapters later bind this field.
                _item.rowId=_cursor.getLong(_cursorIndexOfRowId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs whether row reading succeeds or throws: the cursor is closed first, then
            // release() is called on the statement.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The row count from executeUpdateDelete is dropped, so callers cannot tell whether anything
     * changed.
     */
    @Override
    public final void deleteByKey(String url, long profile) {
        RoomDatabase _connection;
        _connection = this.database;
        _connection.assertNotMainThread();
        // acquire() hands out the cached statement when it is free. The matching release() in the
        // outer finally lets the next caller reuse it.
        DeleteByKeyStatement _stmtHolder = this.deleteByKeyStatement;
        SupportSQLiteStatement _stmt = _stmtHolder.acquire();
        // A null url goes through bindNull(1) instead of bindString(1, ...). Every nullable string
        // in this class follows the same split.
        if (url == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, url);
        }
        _stmt.bindLong(2, profile);

        // The outer finally always returns the statement through release(), even when
        // executeUpdateDelete() throws.
        try {
            // beginTransaction sits inside the outer try, so release() still runs if it throws.
            _connection.beginTransaction();
            try {
                // setTransactionSuccessful() runs only if executeUpdateDelete() returns normally;
                // endTransaction() in the inner finally runs either way.
                _stmt.executeUpdateDelete();
                _connection.setTransactionSuccessful();
            } finally {
                _connection.endTransaction();
            }
        } finally {
            _stmtHolder.release(_stmt);
        }
    }

    /**
     * Only the first row of the result is mapped and any further rows are ignored. For url "a" and
     * profile 3, the query gets "a" at position 1 and 3 at position 2.
     */
    @Override
    public final CacheEntry findByKey(String url, long profile) {
        StringTable.load(-9092445711022L);
        String[] table = StringTable.table;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode(-9337258846894L, table), 2);
        if (url == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, url);
        }
        _statement.bindLong(2, profile);

        RoomDatabase _connection;
        _connection = this.database;
        _connection.assertNotMainThread();
        Cursor _cursor = _connection.query(_statement, null);
        try {
            int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-9582071982766L, table));
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-9594956884654L, table));
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-9616431721134L, table));
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-9659381394094L, table));
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-9702331067054L, table));
            CacheEntry _result;
            // moveToFirst returns false on an empty cursor, which is the only path to a null
            // result.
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
            _statement.release();
        }
    }

    /**
     * Same row mapping as loadAll, with the int profile widened to long and bound at position 1;
     * for example, profile 2 binds 2L.
     */
    @Override
    public final ArrayList loadByProfile(int profile) {
        StringTable.load(-8585639570094L);
        String[] table = StringTable.table;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode(-8761733229230L, table), 1);
        _statement.bindLong(1, profile);
        RoomDatabase _connection = this.database;
        _connection.assertNotMainThread();
        Cursor _cursor = _connection.query(_statement, null);
        try {
            int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-8937826888366L, table));
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-8950711790254L, table));
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-8972186626734L, table));
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-9015136299694L, table));
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-9058085972654L, table));
            // Sized from the row count; with no rows the method returns an empty list.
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
            _statement.release();
        }
    }

    /**
     * newDate must be non-null, since getTime() is called on it directly. A Date of 5000 ms binds
     * 5000 at position 1 and rowid at position 2.
     */
    @Override
    public final void updateDate(long rowid, Date newDate) {
        RoomDatabase _connection;
        _connection = this.database;
        _connection.assertNotMainThread();
        UpdateDateStatement _stmtHolder = this.updateDateStatement;
        SupportSQLiteStatement _stmt = _stmtHolder.acquire();
        _stmt.bindLong(1, newDate.getTime());
        _stmt.bindLong(2, rowid);

        try {
            _connection.beginTransaction();
            try {
                // An update count of zero is not treated as an error; the transaction still
                // commits.
                _stmt.executeUpdateDelete();
                _connection.setTransactionSuccessful();
            } finally {
                _connection.endTransaction();
            }
        } finally {
            _stmtHolder.release(_stmt);
        }
    }

    /**
     * Only one value is bound, the int profile at position 1, and the update count is dropped.
     */
    @Override
    public final void moveToProfile(int profile) {
        RoomDatabase _connection;
        _connection = this.database;
        _connection.assertNotMainThread();
        MoveToProfileStatement _stmtHolder = this.moveToProfileStatement;
        SupportSQLiteStatement _stmt = _stmtHolder.acquire();
        _stmt.bindLong(1, profile);

        try {
            _connection.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                _connection.setTransactionSuccessful();
            } finally {
                _connection.endTransaction();
            }
        } finally {
            _stmtHolder.release(_stmt);
        }
    }

    /**
     * Same transaction and release pattern as deleteByKey, with one long bound at position 1.
     */
    @Override
    public final void deleteByProfile(long profile) {
        RoomDatabase _connection;
        _connection = this.database;
        _connection.assertNotMainThread();
        DeleteByProfileStatement _stmtHolder = this.deleteByProfileStatement;
        SupportSQLiteStatement _stmt = _stmtHolder.acquire();
        _stmt.bindLong(1, profile);

        try {
            _connection.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                _connection.setTransactionSuccessful();
            } finally {
                _connection.endTransaction();
            }
        } finally {
            _stmtHolder.release(_stmt);
        }
    }

    /**
     * insertAdapter.insert binds the entry's five fields, including its current rowId, and runs
     * the insert. The new row id is not returned, and the entry's rowId field is not updated from
     * it.
     */
    @Override
    public final void insert(CacheEntry newRecords) {
        RoomDatabase _connection;
        _connection = this.database;
        _connection.assertNotMainThread();
        // Here beginTransaction() is called before the try, and insert() sits between it and
        // setTransactionSuccessful(). endTransaction() runs once the try is entered.
        _connection.beginTransaction();
        try {
            insertAdapter.insert(newRecords);
            _connection.setTransactionSuccessful();
        } finally {
            _connection.endTransaction();
        }
    }

    /**
     * Only records.rowId is used, through EntryDeleteAdapter.bind; url, title, date and timestamp
     * are never bound.
     */
    @Override
    public final void delete(CacheEntry records) {
        RoomDatabase _connection;
        _connection = this.database;
        _connection.assertNotMainThread();
        // Same order as insert: handle() runs between beginTransaction() and
        // setTransactionSuccessful(), and endTransaction() follows whether handle() throws or not.
        _connection.beginTransaction();
        try {
            // handle() returns the affected row count, which is ignored here.
            deleteAdapter.handle(records);
            _connection.setTransactionSuccessful();
        } finally {
            _connection.endTransaction();
        }
    }

}
