/*
 * Stores the play queue as QueueItem rows. insert returns the new row id, and deleteById removes a
 * row by id through a shared prepared statement. hasEntry tests whether a row exists for an id,
 * and getAll returns every row as a list. Each method asserts it is off the main thread before
 * touching the database. Reads decode their SQL and column names with StringDecoder.decode after
 * StringTable.load.
 */
package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import android.database.Cursor;
import java.util.ArrayList;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;

/**
 * Reads and writes QueueItem rows. Writes run between beginTransaction() and endTransaction(), with
 * endTransaction() in finally so it always runs.
 */
public final class QueueDaoImpl implements QueueDao {
    public final RoomDatabase __db;
    /**
     * Binds id and path into the insert text from QueueInsertAdapter.createQuery().
     */
    public final QueueInsertAdapter __insertionAdapterOfQueueItem;

    /**
     * Reused across calls, so deleteById pairs acquire() with release().
     */
    public final QueueDeleteByIdStatement __preparedStmtOfDeleteById;

    public QueueDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfQueueItem = new QueueInsertAdapter(database);
        new QueueUpdateAdapter(database);
        this.__preparedStmtOfDeleteById = new QueueDeleteByIdStatement(database);
    }

    @Override
    public final long insert(final QueueItem queueItem) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // The value from insertAndReturnId() is returned after setTransactionSuccessful() runs.
            // endTransaction() follows in finally.
            long rowId = this.__insertionAdapterOfQueueItem.insertAndReturnId(queueItem);
            this.__db.setTransactionSuccessful();
            return rowId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void deleteById(long id) {
        this.__db.assertNotMainThread();


        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteById.acquire();
        // id fills the only placeholder. An id with no row deletes nothing and does not throw.
        statement.bindLong(1, id);

        // release() in the outer finally returns the statement even when the inner block throws.
        try {
            this.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteById.release(statement);
        }
    }

    @Override
    public final boolean hasEntry(long id) {
        StringTable.load(-45724221778606L);
        String sql = StringDecoder.decode(-45938970143406L, StringTable.strings);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        query.bindLong(1, id);
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(query, null);
        try {
            // True only when a first row exists and its column 0 is nonzero. An empty result gives
            // false without reading any column.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final ArrayList<QueueItem> getAll() {
        StringTable.load(-45500883479214L);
        String[] strings = StringTable.strings;
        String sql = StringDecoder.decode(-45595372759726L, strings);
        // The query has no placeholders, so the argument count is 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(query, null);
        try {
            // Both lookups throw if the result lacks the named column, so these names must match
            // the decoded SQL.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-45689862040238L, strings));
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-45702746942126L, strings));
            // Sized to the row count. An empty queue gives an empty list, not null.
            ArrayList<QueueItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Built with the no-argument constructor and filled field by field. A null path
                // column stays null.
                QueueItem queueItem = new QueueItem();
                queueItem.id = cursor.getLong(idIndex);
                String path;

                if (cursor.isNull(pathIndex)) {
                    path = null;
                } else {
                    path = cursor.getString(pathIndex);
                }
                queueItem.path = path;
                arrayList.add(queueItem);
            }
            return arrayList;
        } finally {
            // The cursor is closed before the pooled query is released.
            cursor.close();
            query.release();
        }
    }
}
