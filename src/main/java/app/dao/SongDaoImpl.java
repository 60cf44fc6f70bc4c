/*
 * Reads and writes Song rows through one RoomDatabase, decoding each SQL text and column name from
 * StringTable.table right after a StringTable.load call. Lookups bind arguments to a pooled
 * RoomSQLiteQuery and map rows to Song objects, setting rowId after construction; countMatching
 * instead reads one integer. Writes go through adapters (insert, deleteAll, replaceAll) or
 * reusable shared statements (clear, deleteById). Each write runs inside a transaction that
 * commits only if the call returns normally. Every method calls assertNotMainThread first, so
 * callers must be off the main thread unless the database permits main-thread queries.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import app.crypto.StringTable;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public final class SongDaoImpl implements SongDao {

    /**
     * Holds the database passed to the constructor, under the RoomDatabase type; every query and
     * transaction goes through it.
     */
    public final RoomDatabase database;

    /**
     * Used only by insert, through insertAndReturnId.
     */
    public final SongInsertAdapter insertAdapter;

    /**
     * Used only by deleteAll; binds each song's rowId and nothing else.
     */
    public final SongDeleteAdapter deleteAdapter;

    /**
     * Used only by replaceAll; binds six positions per song.
     */
    public final SongReplaceAdapter replaceAdapter;

    /**
     * Shared statement for deleteById, reused between calls while it is not held.
     */
    public final DeleteSongByIdStatement deleteByIdStatement;

    /**
     * Shared statement for clear, which binds no values.
     */
    public final ClearSongsStatement clearStatement;

    /**
     * No statement is compiled here; each holder and adapter compiles on its first acquire.
     */
    public SongDaoImpl(PlayerDatabase database) {
        this.database = database;
        this.insertAdapter = new SongInsertAdapter(database);
        this.deleteAdapter = new SongDeleteAdapter(database);
        // Created but not kept; this DAO never uses them.
        new SongUpdateAdapter(database);
        this.replaceAdapter = new SongReplaceAdapter(database);
        new DeleteAllSongsStatement(database);
        this.deleteByIdStatement = new DeleteSongByIdStatement(database);
        this.clearStatement = new ClearSongsStatement(database);
    }

    @Override
    public final Song findByPath(String path) {
        // Loaded before the first decode; the same array then serves the query and all five column
        // names below.
        StringTable.load(-12962211244718L);
        String[] table = StringTable.table;
        // The count given to acquire equals the number of values bound: 1 here, 4 in loadSongs, 2
        // in countMatching and 3 in findAt.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode(-13146894838446L, table), 1);
        if (path == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, path);
        }
        RoomDatabase _connection;
        _connection = this.database;
        _connection.assertNotMainThread();
        Cursor _cursor = _connection.query(_statement, null);
        try {
            // A column missing from the result makes getColumnIndexOrThrow throw inside the try,
            // so the finally still runs.
            int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-13331578432174L, table));
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-13344463334062L, table));
            int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-13383118039726L, table));
            int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-13426067712686L, table));
            int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-13447542549166L, table));
            Song _result;
            // Only the first row is mapped, and any further rows are ignored; with no rows the
            // method returns null.
            if (_cursor.moveToFirst()) {
                final Song _item;
                final String _tmpTitle;

                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final int _tmpPosition;
                // position and dateAdded are read with no null check, unlike title and path.
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item = new Song(_tmpTitle,_tmpPath,_tmpPosition,_tmpDateAdded);
                // rowId is not a constructor argument, so it is set on the Song after it is built.
                _item.rowId=_cursor.getLong(_cursorIndexOfRowId);
                _result = _item;
            } else {
                _result = null;

            }
            return _result;
        } finally {
            // The cursor is closed and release() is then called, even when reading throws.
            _cursor.close();

            _statement.release();
        }
    }

    /**
     * For loadSongs(20, "x") the bound values are "x", "x", 100 and 20, in that order. The 100 is
     * constant and no argument changes it.
     */
    @Override
    public final ArrayList loadSongs(int limit, String offset) {
        StringTable.load(-16630113315502L);
        String[] table = StringTable.table;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode(-17076789914286L, table), 4);
        // offset fills both the first and second positions. A null offset takes bindNull at both.
        if (offset == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, offset);
        }
        if (offset == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, offset);
        }
        _statement.bindLong(3, 100);
        _statement.bindLong(4, limit);

        RoomDatabase _connection;
        _connection = this.database;
        _connection.assertNotMainThread();
        Cursor _cursor = _connection.query(_statement, null);
        try {
            int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-17523466513070L, table));
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-17536351414958L, table));
            int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-17575006120622L, table));
            int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-17617955793582L, table));
            int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-17639430630062L, table));
            // Sized from the row count; an empty result returns an empty list, not null.
            ArrayList _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                final Song _item;
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item = new Song(_tmpTitle,_tmpPath,_tmpPosition,_tmpDateAdded);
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
     * path is bound at both positions 1 and 2, and the integer in column 0 of the first row is
     * returned. An empty result yields 0.
     */
    @Override
    public final int countMatching(String path) {
        StringTable.load(-14276471237294L);
        // No column names are decoded here, because the value is read by index 0 rather than by
        // name.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode(-14684493130414L, StringTable.table), 2);
        if (path == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, path);
        }
        if (path == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, path);
        }
        RoomDatabase _connection;
        _connection = this.database;
        _connection.assertNotMainThread();
        Cursor _cursor = _connection.query(_statement, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();

            _statement.release();
        }
    }

    /**
     * Binds nothing; the shared statement runs as compiled. Its update count is dropped, so
     * callers cannot tell how many rows changed.
     */
    @Override
    public final void clear() {
        RoomDatabase _connection;
        _connection = this.database;
        _connection.assertNotMainThread();
        ClearSongsStatement _stmtHolder  = this.clearStatement;
        // The release() in the outer finally hands this statement back so the next clear can reuse
        // it.
        SupportSQLiteStatement _stmt = _stmtHolder.acquire();
        // setTransactionSuccessful() follows executeUpdateDelete() only on a normal return.
        // endTransaction() and then release() run in every case.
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
     * path is bound at positions 1 and 2 and position at 3, so findAt(4, "a") binds "a", "a", 4.
     * The first row is returned as a Song, or null if there is none.
     */
    @Override
    public final Song findAt(int position, String path) {
        StringTable.load(-15092515023534L);
        String[] table = StringTable.table;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode(-15595026197166L, table), 3);
        if (path == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, path);
        }
        if (path == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, path);
        }
        _statement.bindLong(3, position);

        RoomDatabase _connection;
        _connection = this.database;
        _connection.assertNotMainThread();
        Cursor _cursor = _connection.query(_statement, null);
        try {
            int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-16097537370798L, table));
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-16110422272686L, table));
            int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-16149076978350L, table));
            int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-16192026651310L, table));
            int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(-16213501487790L, table));
            final Song _result;
            if (_cursor.moveToFirst()) {
                final Song _item;
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);

                }
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);

                }
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item = new Song(_tmpTitle,_tmpPath,_tmpPosition,_tmpDateAdded);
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
     * Each song contributes only its rowId, through SongDeleteAdapter.bind, and handleMultiple's
     * total affected count is dropped. Because all songs share one transaction, a throw part way
     * through rolls back the deletes already run. An empty list runs no statement but still
     * commits an empty transaction.
     */
    @Override
    public final void deleteAll(List<Song> items) {
        RoomDatabase _connection;
        _connection = this.database;
        _connection.assertNotMainThread();
        _connection.beginTransaction();
        try {
            // The whole list is passed to handleMultiple() once, between beginTransaction() and
            // setTransactionSuccessful().
            deleteAdapter.handleMultiple(items);
            _connection.setTransactionSuccessful();
        } finally {
            _connection.endTransaction();
        }
    }

    /**
     * Returns the id from insertAndReturnId, which Room takes from executeInsert; SQLite reports
     * -1 there when no row was inserted. The Song's own rowId field is not updated.
     */
    @Override
    public final long insert(Song item) {
        RoomDatabase _connection;
        _connection = this.database;
        _connection.assertNotMainThread();
        final long _result;
        _connection.beginTransaction();
        try {
            // _result is assigned inside the try but returned only after endTransaction() has run
            // in the finally.
            _result = insertAdapter.insertAndReturnId(item);
            _connection.setTransactionSuccessful();
        } finally {
            _connection.endTransaction();
        }
        return _result;
    }

    /**
     * Runs the replace adapter once per song through handleMultiple, all inside one transaction. A
     * throw part way through rolls back the songs already processed, and the total count is
     * dropped.
     */
    @Override
    public final void replaceAll(List<Song> items) {
        RoomDatabase _connection;
        _connection = this.database;
        _connection.assertNotMainThread();
        _connection.beginTransaction();
        try {
            // As in deleteAll, the list goes to handleMultiple() once, between beginTransaction()
            // and setTransactionSuccessful().
            replaceAdapter.handleMultiple(items);
            _connection.setTransactionSuccessful();
        } finally {
            _connection.endTransaction();
        }
    }

    /**
     * Binds rowId at position 1 and returns executeUpdateDelete's count of changed rows. That
     * count is 0, not an exception, when the statement affects nothing.
     */
    @Override
    public final int deleteById(long rowId) {
        RoomDatabase _connection;
        _connection = this.database;
        _connection.assertNotMainThread();
        final int _result;
        DeleteSongByIdStatement _stmtHolder = this.deleteByIdStatement;
        SupportSQLiteStatement _stmt = _stmtHolder.acquire();
        _stmt.bindLong(1, rowId);

        try {
            // beginTransaction is inside the outer try, so release() still runs if it throws.
            _connection.beginTransaction();
            try {
                // The int from executeUpdateDelete() is returned unchanged, after endTransaction()
                // and release() have run.
                _result = _stmt.executeUpdateDelete();
                _connection.setTransactionSuccessful();
            } finally {
                _connection.endTransaction();
            }
        } finally {
            _stmtHolder.release(_stmt);
        }
        return _result;
    }
}
