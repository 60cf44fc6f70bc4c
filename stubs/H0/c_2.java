package H0;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** Adapter: the open SupportSQLiteDatabase under the name the schema code uses; r(sql) = execSQL. */
public final class c_2 {
    public final SupportSQLiteDatabase db;

    public c_2(SupportSQLiteDatabase db) {
        this.db = db;
    }

    public void r(String sql) {
        db.execSQL(sql);
    }
}
