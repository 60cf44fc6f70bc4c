package B0;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

/**
 * Adapter: Room's RoomDatabase (room-runtime 2.6.1) under the name the DAO code uses; each member
 * hands on to the real one.
 */
public abstract class l_2 extends RoomDatabase {
    public final void b() {
        assertNotMainThread();
    }

    public final void c() {
        beginTransaction();
    }

    public final void o() {
        setTransactionSuccessful();
    }

    public final void j() {
        endTransaction();
    }

    public final Cursor l(n_2 query, CancellationSignal signal) {
        return query(query.query, signal);
    }

    public final void n(Runnable body) {
        runInTransaction(body);
    }

    public final void k(H0.c_2 db) {
        internalInitInvalidationTracker(db.db);
    }
}
