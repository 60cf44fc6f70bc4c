package app.dao;

import android.database.Cursor;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import app.crypto.StringTable;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

/**
 * Queries build a statement on each call. Delete-by-id and clear reuse one holder each. Insert,
 * delete-all and replace-all go through adapters.
 */
public final class SongDaoImpl implements SongDao {

    public final B0.l_2 database;

    public final SongInsertAdapter insertAdapter;

    public final SongDeleteAdapter deleteAdapter;

    public final SongReplaceAdapter replaceAdapter;

    public final DeleteSongByIdStatement deleteByIdStatement;

    public final ClearSongsStatement clearStatement;

    /**
     * PlayerDatabase is stored in a B0.l_2 field, so it must be assignable to that type.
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
        StringTable.load(-12962211244718L);
        String[] table = StringTable.table;
        // The first argument to k equals the number of values bound: 1 here, 4 in loadSongs, 2 in
        // countMatching and 3 in findAt.
        B0.n_2 _statement = B0.n_2.k(1, StringDecoder.decode(-13146894838446L, table));
        if (path == null) {
            _statement.C(1);
        } else {
            _statement.t(1, path);
        }
        B0.l_2 _connection;
        _connection = this.database;
        _connection.b();
        Cursor _cursor = _connection.l(_statement, null);
        try {
            int _cursorIndexOfRowId = D0.a_2.a(_cursor, StringDecoder.decode(-13331578432174L, table));
            int _cursorIndexOfTitle = D0.a_2.a(_cursor, StringDecoder.decode(-13344463334062L, table));
            int _cursorIndexOfPath = D0.a_2.a(_cursor, StringDecoder.decode(-13383118039726L, table));
            int _cursorIndexOfPosition = D0.a_2.a(_cursor, StringDecoder.decode(-13426067712686L, table));
            int _cursorIndexOfDateAdded = D0.a_2.a(_cursor, StringDecoder.decode(-13447542549166L, table));
            Song _result;
            // Only the first row is used. With no row, null is returned.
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
                // rowId is set after construction because Song takes no row id.
                _item.rowId=_cursor.getLong(_cursorIndexOfRowId);
                _result = _item;
            } else {
                _result = null;

            }
            return _result;
        } finally {
            // The cursor is closed and l() is then called, even when reading throws.
            _cursor.close();

            _statement.l();
        }
    }

    @Override
    public final ArrayList loadSongs(int limit, String offset) {
        StringTable.load(-16630113315502L);
        String[] table = StringTable.table;
        B0.n_2 _statement = B0.n_2.k(4, StringDecoder.decode(-17076789914286L, table));
        // offset fills both the first and second positions. A null offset takes C at both.
        if (offset == null) {
            _statement.C(1);
        } else {
            _statement.t(1, offset);
        }
        if (offset == null) {
            _statement.C(2);
        } else {
            _statement.t(2, offset);
        }
        // The third value is fixed at 100 and limit goes fourth: loadSongs(20, "a") binds "a",
        // "a", 100, 20.
        _statement.X(3, 100);
        _statement.X(4, limit);

        B0.l_2 _connection;
        _connection = this.database;
        _connection.b();
        Cursor _cursor = _connection.l(_statement, null);
        try {
            int _cursorIndexOfRowId = D0.a_2.a(_cursor, StringDecoder.decode(-17523466513070L, table));
            int _cursorIndexOfTitle = D0.a_2.a(_cursor, StringDecoder.decode(-17536351414958L, table));
            int _cursorIndexOfPath = D0.a_2.a(_cursor, StringDecoder.decode(-17575006120622L, table));
            int _cursorIndexOfPosition = D0.a_2.a(_cursor, StringDecoder.decode(-17617955793582L, table));
            int _cursorIndexOfDateAdded = D0.a_2.a(_cursor, StringDecoder.decode(-17639430630062L, table));
            // getCount only sizes the list. An empty result gives an empty list, never null.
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

            _statement.l();
        }
    }

    @Override
    public final int countMatching(String path) {
        StringTable.load(-14276471237294L);
        B0.n_2 _statement = B0.n_2.k(2, StringDecoder.decode(-14684493130414L, StringTable.table));
        if (path == null) {
            _statement.C(1);
        } else {
            _statement.t(1, path);
        }
        // path is bound twice, at positions one and two, with the same null handling at each.
        if (path == null) {
            _statement.C(2);
        } else {
            _statement.t(2, path);
        }
        B0.l_2 _connection;
        _connection = this.database;
        _connection.b();
        Cursor _cursor = _connection.l(_statement, null);
        try {
            final int _result;
            // The count is read from column 0 of the first row. A cursor with no row yields 0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();

            _statement.l();
        }
    }

    @Override
    public final void clear() {
        B0.l_2 _connection;
        _connection = this.database;
        _connection.b();
        ClearSongsStatement _stmtHolder  = this.clearStatement;
        G0.f_2 _stmt = _stmtHolder.a();
        // o() follows w() only on a normal return. j() and then d() run in every case.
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
    public final Song findAt(int position, String path) {
        StringTable.load(-15092515023534L);
        String[] table = StringTable.table;
        B0.n_2 _statement = B0.n_2.k(3, StringDecoder.decode(-15595026197166L, table));
        // path fills positions one and two, then position is bound third as a long.
        if (path == null) {
            _statement.C(1);
        } else {
            _statement.t(1, path);
        }
        if (path == null) {
            _statement.C(2);
        } else {
            _statement.t(2, path);
        }
        _statement.X(3, position);

        B0.l_2 _connection;
        _connection = this.database;
        _connection.b();
        Cursor _cursor = _connection.l(_statement, null);
        try {
            int _cursorIndexOfRowId = D0.a_2.a(_cursor, StringDecoder.decode(-16097537370798L, table));
            int _cursorIndexOfTitle = D0.a_2.a(_cursor, StringDecoder.decode(-16110422272686L, table));
            int _cursorIndexOfPath = D0.a_2.a(_cursor, StringDecoder.decode(-16149076978350L, table));
            int _cursorIndexOfPosition = D0.a_2.a(_cursor, StringDecoder.decode(-16192026651310L, table));
            int _cursorIndexOfDateAdded = D0.a_2.a(_cursor, StringDecoder.decode(-16213501487790L, table));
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

            _statement.l();
        }
    }

    @Override
    public final void deleteAll(List<Song> items) {
        B0.l_2 _connection;
        _connection = this.database;
        _connection.b();
        _connection.c();
        try {
            // The whole list is passed to g() once, between c() and o().
            deleteAdapter.g(items);
            _connection.o();
        } finally {
            _connection.j();
        }
    }

    @Override
    public final long insert(Song item) {
        B0.l_2 _connection;
        _connection = this.database;
        _connection.b();
        final long _result;
        _connection.c();
        try {
            // _result is assigned inside the try but returned only after j() has run in the
            // finally.
            _result = insertAdapter.g(item);
            _connection.o();
        } finally {
            _connection.j();
        }
        return _result;
    }

    @Override
    public final void replaceAll(List<Song> items) {
        B0.l_2 _connection;
        _connection = this.database;
        _connection.b();
        _connection.c();
        try {
            // As in deleteAll, the list goes to g() once, between c() and o().
            replaceAdapter.g(items);
            _connection.o();
        } finally {
            _connection.j();
        }
    }

    @Override
    public final int deleteById(long rowId) {
        B0.l_2 _connection;
        _connection = this.database;
        _connection.b();
        final int _result;
        DeleteSongByIdStatement _stmtHolder = this.deleteByIdStatement;
        G0.f_2 _stmt = _stmtHolder.a();
        _stmt.X(1, rowId);

        try {
            _connection.c();
            try {
                // The int from w() is returned unchanged, after j() and d() have run.
                _result = _stmt.w();
                _connection.o();
            } finally {
                _connection.j();
            }
        } finally {
            _stmtHolder.d(_stmt);
        }
        return _result;
    }
}
