package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import android.database.Cursor;
import java.util.ArrayList;
import B0.l_2;
import B0.n_2;
import G0.f_2;
import D0.a_2;

/**
 * Reads and writes QueueItem rows. Writes run between c() and j(), with j() in finally so it
 * always runs.
 */
public final class QueueDaoImpl implements QueueDao {
    public final l_2 __db;
    public final QueueInsertAdapter __insertionAdapterOfQueueItem;

    public final QueueDeleteByIdStatement __preparedStmtOfDeleteById;

    public QueueDaoImpl(l_2 database) {
        this.__db = database;
        this.__insertionAdapterOfQueueItem = new QueueInsertAdapter(database);
        new QueueDeleteAdapter(database);
        this.__preparedStmtOfDeleteById = new QueueDeleteByIdStatement(database);
    }

    @Override
    public final long insert(final QueueItem queueItem) {
        this.__db.b();
        this.__db.c();
        try {
            // The value from g() is returned after o() runs. j() follows in finally.
            long rowId = this.__insertionAdapterOfQueueItem.g(queueItem);
            this.__db.o();
            return rowId;
        } finally {
            this.__db.j();
        }
    }

    @Override
    public final void deleteById(long id) {
        this.__db.b();


        f_2 acquire = this.__preparedStmtOfDeleteById.a();
        acquire.X(1, id);

        // d() in the outer finally returns the statement even when the inner block throws.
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

    @Override
    public final boolean hasEntry(long id) {
        StringTable.load(-45724221778606L);
        String sql = StringDecoder.decode(-45938970143406L, StringTable.strings);
        n_2 query = n_2.k(1, sql);
        query.X(1, id);
        this.__db.b();
        Cursor cursor = this.__db.l(query, null);
        try {
            // Returns false on an empty result. Otherwise the result is the first column of the
            // first row, where nonzero means true.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.l();
        }
    }

    @Override
    public final ArrayList<QueueItem> getAll() {
        StringTable.load(-45500883479214L);
        String[] strings = StringTable.strings;
        String sql = StringDecoder.decode(-45595372759726L, strings);
        n_2 query = n_2.k(0, sql);
        this.__db.b();
        Cursor cursor = this.__db.l(query, null);
        try {
            int idIndex = a_2.a(cursor, StringDecoder.decode(-45689862040238L, strings));
            int pathIndex = a_2.a(cursor, StringDecoder.decode(-45702746942126L, strings));
            // An empty result gives an empty list, never null. The id and path columns are found
            // by name once, before the loop.
            ArrayList<QueueItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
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
            cursor.close();
            query.l();
        }
    }
}
