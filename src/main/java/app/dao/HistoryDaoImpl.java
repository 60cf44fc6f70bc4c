package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import android.database.Cursor;
import com.google.android.gms.internal.measurement.DateConverter;
import java.util.ArrayList;
import java.util.Date;
import B0.l_2;
import B0.n_2;
import G0.f_2;
import D0.a_2;

/**
 * Reads and writes HistoryEntry rows. Every write runs c(), the work, then o() inside the try, and
 * j() in finally. So o() is reached only when the work did not throw, while j() always runs.
 */
public final class HistoryDaoImpl implements AltCacheDao {
    public final l_2 __db;
    public final HistoryDeleteAdapter __deletionAdapterOfHistoryEntry;
    public final HistoryInsertAdapter __insertionAdapterOfHistoryEntry;
    public final HistoryDeleteByIdStatement __preparedStmtOfDeleteById;
    public final DeleteByIndexStatement __preparedStmtOfDeleteByIndex;
    public final DeleteByNameAndTimeStatement __preparedStmtOfDeleteByKey;
    public final HistoryUpdateDateStatement __preparedStmtOfUpdateDate;

    /**
     * All adapters and statements are built once here against the same database object and reused
     * by every call.
     */
    public HistoryDaoImpl(l_2 database) {
        this.__db = database;
        this.__insertionAdapterOfHistoryEntry = new HistoryInsertAdapter(database);
        this.__deletionAdapterOfHistoryEntry = new HistoryDeleteAdapter(database);
        this.__preparedStmtOfDeleteByKey = new DeleteByNameAndTimeStatement(database);
        this.__preparedStmtOfDeleteById = new HistoryDeleteByIdStatement(database);
        this.__preparedStmtOfUpdateDate = new HistoryUpdateDateStatement(database);
        this.__preparedStmtOfDeleteByIndex = new DeleteByIndexStatement(database);
    }

    /**
     * Removes the row matching the entry's id, the only value HistoryDeleteAdapter binds.
     */
    @Override
    public final void delete(final HistoryEntry historyEntry) {
        this.__db.b();
        this.__db.c();
        try {
            this.__deletionAdapterOfHistoryEntry.f(historyEntry);
            this.__db.o();
        } finally {
            this.__db.j();
        }
    }

    @Override
    public final void insert(final HistoryEntry historyEntry) {
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfHistoryEntry.f(historyEntry);
            this.__db.o();
        } finally {
            this.__db.j();
        }
    }

    /**
     * name may be null. It is then bound with C(1) rather than t(1, name), so null is bound at
     * position 1 instead of a string.
     */
    @Override
    public final void deleteByKey(String name, long time) {
        this.__db.b();
        f_2 statement = this.__preparedStmtOfDeleteByKey.a();
        if (name == null) {
            statement.C(1);
        } else {
            statement.t(1, name);
        }
        statement.X(2, time);
        // The outer finally hands the statement back through d() even if the inner block throws.
        // The inner finally runs j() before that.
        try {
            this.__db.c();
            try {
                statement.w();
                this.__db.o();
            } finally {
                this.__db.j();
            }
        } finally {
            this.__preparedStmtOfDeleteByKey.d(statement);
        }
    }

    @Override
    public final void deleteById(long id) {
        this.__db.b();
        f_2 acquire = this.__preparedStmtOfDeleteById.a();
        acquire.X(1, id);
        try {
            this.__db.c();
            try {
                acquire.w();
                this.__db.o();
            } finally {
                this.__db.j();
            }
        } finally {
            this.__preparedStmtOfDeleteById.d(acquire);
        }
    }

    /**
     * date must not be null because getTime() is called on it directly. It binds as epoch
     * milliseconds at 1 and the id at 2; for example, new Date(1000) binds 1000.
     */
    @Override
    public final void updateDate(long id, Date date) {
        this.__db.b();
        f_2 acquire = this.__preparedStmtOfUpdateDate.a();
        acquire.X(1, date.getTime());
        acquire.X(2, id);
        try {
            this.__db.c();
            try {
                acquire.w();
                this.__db.o();
            } finally {
                this.__db.j();
            }
        } finally {
            this.__preparedStmtOfUpdateDate.d(acquire);
        }
    }

    @Override
    public final void deleteByPosition(int position) {
        this.__db.b();
        f_2 acquire = this.__preparedStmtOfDeleteByIndex.a();
        acquire.X(1, position);
        try {
            this.__db.c();
            try {
                acquire.w();
                this.__db.o();
            } finally {
                this.__db.j();
            }
        } finally {
            this.__preparedStmtOfDeleteByIndex.d(acquire);
        }
    }

    /**
     * Returns the first matching row only, or null when nothing matches.
     */
    @Override
    public final HistoryEntry findByKey(String name, long time) {
        HistoryEntry historyEntry;
        StringTable.load(-20431159372462L);
        String[] strings = StringTable.strings;
        // The 2 passed here matches the two values bound below, name at 1 and time at 2.
        n_2 query = n_2.k(2, StringDecoder.decode(-20658792639150L, strings));
        if (name == null) {
            query.C(1);
        } else {
            query.t(1, name);
        }
        query.X(2, time);
        this.__db.b();
        Cursor cursor = this.__db.l(query, null);
        try {
            // Column positions are looked up by name once, before any row is read.
            int idIndex = a_2.a(cursor, StringDecoder.decode(-20886425905838L, strings));
            int labelIndex = a_2.a(cursor, StringDecoder.decode(-20899310807726L, strings));
            int categoryIndex = a_2.a(cursor, StringDecoder.decode(-20920785644206L, strings));
            int dateIndex = a_2.a(cursor, StringDecoder.decode(-20963735317166L, strings));
            int lengthIndex = a_2.a(cursor, StringDecoder.decode(-21006684990126L, strings));
            if (cursor.moveToFirst()) {
                HistoryEntry historyEntry2 = new HistoryEntry(cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex), cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex), DateConverter.fromTimestamp(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex))), cursor.getLong(lengthIndex));
                // id is not a constructor argument, so it is assigned after the entry is built.
                historyEntry2.id = cursor.getLong(idIndex);
                historyEntry = historyEntry2;
            } else {
                historyEntry = null;
            }
            return historyEntry;
        } finally {
            // Cursor and query are released even when reading a row throws.
            cursor.close();
            query.l();
        }
    }

    @Override
    public final ArrayList loadAll() {
        StringTable.load(-19623705520814L);
        String[] strings = StringTable.strings;
        // Nothing is bound, matching the 0 passed here.
        n_2 query = n_2.k(0, StringDecoder.decode(-19713899834030L, strings));
        this.__db.b();
        Cursor cursor = this.__db.l(query, null);
        try {
            int idIndex = a_2.a(cursor, StringDecoder.decode(-19804094147246L, strings));
            int labelIndex = a_2.a(cursor, StringDecoder.decode(-19816979049134L, strings));
            int categoryIndex = a_2.a(cursor, StringDecoder.decode(-19838453885614L, strings));
            int dateIndex = a_2.a(cursor, StringDecoder.decode(-19881403558574L, strings));
            int lengthIndex = a_2.a(cursor, StringDecoder.decode(-19924353231534L, strings));
            // Sized from the row count. An empty result returns an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                HistoryEntry historyEntry = new HistoryEntry(cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex), cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex), DateConverter.fromTimestamp(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex))), cursor.getLong(lengthIndex));
                historyEntry.id = cursor.getLong(idIndex);
                arrayList.add(historyEntry);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.l();
        }
    }

    @Override
    public final ArrayList loadPage(int position) {
        StringTable.load(-19958712969902L);
        String[] strings = StringTable.strings;
        // The 1 passed here matches the single bound value, position.
        n_2 query = n_2.k(1, StringDecoder.decode(-20117626759854L, strings));
        query.X(1, position);
        this.__db.b();
        Cursor cursor = this.__db.l(query, null);
        try {
            int idIndex = a_2.a(cursor, StringDecoder.decode(-20276540549806L, strings));
            int labelIndex = a_2.a(cursor, StringDecoder.decode(-20289425451694L, strings));
            int categoryIndex = a_2.a(cursor, StringDecoder.decode(-20310900288174L, strings));
            int dateIndex = a_2.a(cursor, StringDecoder.decode(-20353849961134L, strings));
            int lengthIndex = a_2.a(cursor, StringDecoder.decode(-20396799634094L, strings));
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                HistoryEntry historyEntry = new HistoryEntry(cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex), cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex), DateConverter.fromTimestamp(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex))), cursor.getLong(lengthIndex));
                historyEntry.id = cursor.getLong(idIndex);
                arrayList.add(historyEntry);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.l();
        }
    }
}
