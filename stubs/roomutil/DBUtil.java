package roomutil;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** Adapter: Room's DBUtil under the name MurglarDatabase_Impl uses. */
public final class DBUtil {
    private DBUtil() {
    }

    public static void dropFtsSyncTriggers(SupportSQLiteDatabase db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
    }
}
