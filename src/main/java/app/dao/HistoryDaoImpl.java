/*
 * Gives the history table its data access, mapping rows to HistoryEntry objects. Writes go through
 * Room adapters and shared prepared statements that the constructor builds once. Reads use pooled
 * RoomSQLiteQuery objects whose SQL text and column names come from StringDecoder.decode over
 * StringTable.strings after StringTable.load. Each method calls assertNotMainThread before it
 * touches the database, so callers must run it off the main thread. A statement-based write
 * acquires, binds, runs inside a transaction and releases. A read binds its arguments, maps cursor
 * rows, then closes the cursor and releases the query.
 */
package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import android.database.Cursor;
import com.google.android.gms.internal.measurement.DateConverter;
import java.util.ArrayList;
import java.util.Date;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;

/**
 * Reads and writes HistoryEntry rows. Every write runs beginTransaction(), the work, then
 * setTransactionSuccessful() inside the try, and endTransaction() in finally. So
 * setTransactionSuccessful() is reached only when the work did not throw, while endTransaction()
 * always runs.
 */
public final class HistoryDaoImpl implements AltCacheDao {
    /**
     * Every method below runs its transactions and queries on this one instance, and all six
     * helpers are built on it too.
     */
    public final RoomDatabase __db;
    /**
     * handle() on this deletes the row matched by the entry's id, the only value
     * HistoryDeleteAdapter.bind supplies.
     */
    public final HistoryDeleteAdapter __deletionAdapterOfHistoryEntry;
    /**
     * Binds all five HistoryEntry fields, including id, into the insert text from
     * HistoryInsertAdapter.createQuery().
     */
    public final HistoryInsertAdapter __insertionAdapterOfHistoryEntry;
    /**
     * Each of the four shared statements may hand back a cached statement from acquire(), so every
     * use below pairs acquire() with release() in a finally block.
     */
    public final HistoryDeleteByProfileStatement __preparedStmtOfDeleteByProfile;
    public final HistoryMoveToProfileStatement __preparedStmtOfMoveToProfile;
    public final HistoryDeleteByKeyStatement __preparedStmtOfDeleteByKey;
    public final HistoryUpdateDateStatement __preparedStmtOfUpdateDate;

    /**
     * Only builds one helper per write operation, all tied to database. No SQL runs here.
     */
    public HistoryDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfHistoryEntry = new HistoryInsertAdapter(database);
        this.__deletionAdapterOfHistoryEntry = new HistoryDeleteAdapter(database);
        this.__preparedStmtOfDeleteByKey = new HistoryDeleteByKeyStatement(database);
        this.__preparedStmtOfDeleteByProfile = new HistoryDeleteByProfileStatement(database);
        this.__preparedStmtOfUpdateDate = new HistoryUpdateDateStatement(database);
        this.__preparedStmtOfMoveToProfile = new HistoryMoveToProfileStatement(database);
    }

    @Override
    public final void delete(final HistoryEntry historyEntry) {
        // Throws unless the database allows main-thread queries, before any transaction is opened.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // An entry whose id matches no row changes nothing, and this call does not throw for
            // that case.
            this.__deletionAdapterOfHistoryEntry.handle(historyEntry);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void insert(final HistoryEntry historyEntry) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // The generated row id is neither returned nor written back to historyEntry.id, so the
            // caller's object keeps the id it had.
            this.__insertionAdapterOfHistoryEntry.insert(historyEntry);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * name may be null. It is then bound with bindNull(1) rather than bindString(1, name), so null
     * is bound at position 1 instead of a string.
     */
    @Override
    public final void deleteByKey(String name, long profile) {
        this.__db.assertNotMainThread();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteByKey.acquire();
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        // Position 2 takes the profile. The order must match the placeholders in
        // HistoryDeleteByKeyStatement's query text.
        statement.bindLong(2, profile);
        // The outer finally hands the statement back through release() even if the inner block
        // throws. The inner finally runs endTransaction() before that.
        try {
            this.__db.beginTransaction();
            try {
                // A key and profile that match no row change nothing.
                statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteByKey.release(statement);
        }
    }

    @Override
    public final void deleteByProfile(long profile) {
        this.__db.assertNotMainThread();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteByProfile.acquire();
        // Binds the only placeholder. executeUpdateDelete() then runs the statement once, however
        // many rows it affects.
        statement.bindLong(1, profile);
        try {
            this.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteByProfile.release(statement);
        }
    }

    @Override
    public final void updateDate(long id, Date date) {
        this.__db.assertNotMainThread();
        SupportSQLiteStatement statement = this.__preparedStmtOfUpdateDate.acquire();
        // The date goes in at position 1 as epoch milliseconds and id at position 2, the reverse
        // of the parameter order. For example, a date 1000 ms after the epoch with id 7 binds 1000
        // and then 7. date must not be null, since getTime() is called on it.
        statement.bindLong(1, date.getTime());
        statement.bindLong(2, id);
        try {
            this.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfUpdateDate.release(statement);
        }
    }

    @Override
    public final void moveToProfile(int profile) {
        this.__db.assertNotMainThread();
        SupportSQLiteStatement statement = this.__preparedStmtOfMoveToProfile.acquire();
        // profile is an int, widened to long for binding.
        statement.bindLong(1, profile);
        try {
            this.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfMoveToProfile.release(statement);
        }
    }

    @Override
    public final HistoryEntry findByKey(String name, long profile) {
        HistoryEntry historyEntry;
        StringTable.load(-20431159372462L);
        // The same array feeds every decode call in this method: once for the SQL and five times
        // for column names.
        String[] strings = StringTable.strings;
        // The 2 passed here matches the two values bound below, name at 1 and profile at 2.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.decode(-20658792639150L, strings), 2);
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        query.bindLong(2, profile);
        this.__db.assertNotMainThread();
        // The null second argument means the query runs without a cancellation signal.
        Cursor cursor = this.__db.query(query, null);
        try {
            // Each lookup throws if the result lacks the named column, so the decoded SQL and
            // these five names must agree.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-20886425905838L, strings));
            int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-20899310807726L, strings));
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-20920785644206L, strings));
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-20963735317166L, strings));
            int lengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-21006684990126L, strings));
            // Only the first row is read and any further rows are ignored. An empty result returns
            // null.
            if (cursor.moveToFirst()) {
                // Null label, category and date columns stay null, while length is read with no
                // null check. A stored date of 1000 reaches DateConverter.fromTimestamp as Long
                // 1000.
                HistoryEntry entry = new HistoryEntry(cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex), cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex), DateConverter.fromTimestamp(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex))), cursor.getLong(lengthIndex));
                // id is not a constructor argument, so it is set after the object is built.
                entry.id = cursor.getLong(idIndex);
                historyEntry = entry;
            } else {
                historyEntry = null;
            }
            return historyEntry;
        } finally {
            // The cursor is closed before the query returns to Room's pool. The query must not be
            // used after release().
            cursor.close();
            query.release();
        }
    }

    @Override
    public final ArrayList loadAll() {
        StringTable.load(-19623705520814L);
        String[] strings = StringTable.strings;
        // The query has no placeholders, so the argument count is 0 and nothing is bound.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.decode(-19713899834030L, strings), 0);
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(query, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-19804094147246L, strings));
            int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-19816979049134L, strings));
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-19838453885614L, strings));
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-19881403558574L, strings));
            int lengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-19924353231534L, strings));
            // Capacity equals the row count, so adds never grow the list. An empty table gives an
            // empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so each row is visited exactly once.
            while (cursor.moveToNext()) {
                // Same mapping as findByKey: nullable text and date columns stay null, and id is
                // set afterward.
                HistoryEntry historyEntry = new HistoryEntry(cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex), cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex), DateConverter.fromTimestamp(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex))), cursor.getLong(lengthIndex));
                historyEntry.id = cursor.getLong(idIndex);
                arrayList.add(historyEntry);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final ArrayList loadByProfile(int profile) {
        StringTable.load(-19958712969902L);
        String[] strings = StringTable.strings;
        // The 1 passed here matches the single bound value, profile.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.decode(-20117626759854L, strings), 1);
        // profile is widened from int to long for binding.
        query.bindLong(1, profile);
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(query, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-20276540549806L, strings));
            int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-20289425451694L, strings));
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-20310900288174L, strings));
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-20353849961134L, strings));
            int lengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-20396799634094L, strings));
            // Sized to the row count. No matching rows give an empty list rather than null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Maps each row the same way as loadAll, so a change to one mapping belongs in all
                // three readers.
                HistoryEntry historyEntry = new HistoryEntry(cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex), cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex), DateConverter.fromTimestamp(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex))), cursor.getLong(lengthIndex));
                historyEntry.id = cursor.getLong(idIndex);
                arrayList.add(historyEntry);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
