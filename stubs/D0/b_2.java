package D0;

import androidx.room.util.DBUtil;

/** Adapter: Room's DBUtil under the name the generated database code uses; a = dropFtsSyncTriggers. */
public final class b_2 {
    private b_2() {
    }

    public static void a(H0.c_2 db) {
        DBUtil.dropFtsSyncTriggers(db.db);
    }
}
