/*
 * Room data access object for the murglar_uri table, working over the database it is given. Reads
 * run a pooled RoomSQLiteQuery and copy each cursor row into a MurglarUri, filling id after
 * construction. Writes use statement objects built once in the constructor and held in fields, so
 * every call reuses the same compiled SQL. Each statement is acquired, bound, run inside a
 * transaction and handed back in a finally block.
 */
package app.library;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.entity.MurglarUri;

import com.fenleno.car.mp3player.murglar.MurglarDatabase;

import java.util.ArrayList;

/**
 * Every call runs db.assertNotMainThread() first. Writes call setTransactionSuccessful() only after
 * the statement succeeds and call endTransaction() in a finally.
 */
public final class MurglarUriDao implements UriDao {
    /**
     * The statements are built on this same database, so the transactions opened here wrap them.
     */
    public final RoomDatabase database;
    public final UriInsertStatement insertStatement;
    public final UriDeleteByUriStatement deleteByUriStatement;
    public final UriDeleteAllStatement deleteAllStatement;

    public MurglarUriDao(MurglarDatabase murglarDatabase) {
        this.database = murglarDatabase;
        this.insertStatement = new UriInsertStatement(murglarDatabase);
        new UriDeleteByIdStatement(murglarDatabase);
        this.deleteByUriStatement = new UriDeleteByUriStatement(murglarDatabase);
        this.deleteAllStatement = new UriDeleteAllStatement(murglarDatabase);
    }

    @Override
    public final ArrayList getAll() {
        // The pooled query takes 0 bind arguments and must be released, which the finally block
        // does after closing the cursor.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM murglar_uri", 0);
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        // A null cancellation signal means the query cannot be cancelled once started.
        Cursor cursor = db.query(query, null);
        try {
            // Looking columns up by name throws on a missing column, so a schema mismatch fails
            // here instead of reading the wrong field.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            // Capacity comes from the row count, and an empty table yields an empty list, not
            // null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // NULL uri or name columns are carried into the entity as null.
                String rowUri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
                String rowName = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                MurglarUri entity = new MurglarUri(rowUri, rowName);
                // The constructor takes only uri and name, so the primary key is copied in
                // afterwards.
                entity.id = cursor.getLong(idIndex);
                arrayList.add(entity);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void clear() {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        UriDeleteAllStatement uriDeleteAllStatement = this.deleteAllStatement;
        SupportSQLiteStatement statement = uriDeleteAllStatement.acquire();
        try {
            // The inner finally runs endTransaction() whether executeUpdateDelete() throws or not.
            // The outer one always hands the statement back through release().
            db.beginTransaction();
            try {
                // Removes every row, and the count of deleted rows is not used.
                statement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            uriDeleteAllStatement.release(statement);
        }
    }

    @Override
    public final long insert(MurglarUri murglarUri) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        // No statement is acquired here, because insertAndReturnId acquires and releases its own.
        db.beginTransaction();
        try {
            // setTransactionSuccessful() is reached only if insertAndReturnId() returns, so a
            // failed insert skips it. endTransaction() still runs.
            long id = this.insertStatement.insertAndReturnId(murglarUri);
            db.setTransactionSuccessful();
            // This is the rowid SQLite assigned, for example a new id when entity.id was 0, and
            // murglarUri.id itself is left unchanged.
            return id;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final MurglarUri findByUri(String uri) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM murglar_uri WHERE uri=?", 1);
        // SQL "uri=NULL" never matches, so findByUri(null) always returns null.
        if (uri == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uri);
        }
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        // Stays null when the name column is NULL.
        String rowName = null;
        Cursor cursor = db.query(query, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            MurglarUri result = null;
            // Only the first row is read; with no match the method returns null.
            if (cursor.moveToFirst()) {
                String rowUri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
                if (!cursor.isNull(nameIndex)) {
                    rowName = cursor.getString(nameIndex);
                }
                MurglarUri entity = new MurglarUri(rowUri, rowName);
                entity.id = cursor.getLong(idIndex);
                result = entity;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void remove(String uri) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        UriDeleteByUriStatement uriDeleteByUriStatement = this.deleteByUriStatement;
        SupportSQLiteStatement statement = uriDeleteByUriStatement.acquire();
        // As in findByUri, a null uri binds NULL, which matches no row, so remove(null) deletes
        // nothing.
        if (uri == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uri);
        }
        try {
            // endTransaction without setTransactionSuccessful rolls the delete back if
            // executeUpdateDelete throws.
            db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            uriDeleteByUriStatement.release(statement);
        }
    }
}
