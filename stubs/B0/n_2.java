package B0;

import androidx.room.RoomSQLiteQuery;

/** Adapter: Room's RoomSQLiteQuery under the name the DAO code uses; k(count, sql) = acquire(sql, count). */
public final class n_2 {
    public final RoomSQLiteQuery query;

    private n_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static n_2 k(int argCount, String sql) {
        return new n_2(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void C(int index) {
        query.bindNull(index);
    }

    public void t(int index, String value) {
        query.bindString(index, value);
    }

    public void X(int index, long value) {
        query.bindLong(index, value);
    }

    public void l() {
        query.release();
    }
}
