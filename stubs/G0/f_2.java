package G0;

import androidx.sqlite.db.SupportSQLiteStatement;

/** Adapter: a SupportSQLiteStatement under the name the DAO code uses. */
public final class f_2 {
    public final SupportSQLiteStatement statement;

    public f_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void C(int index) {
        statement.bindNull(index);
    }

    public void t(int index, String value) {
        statement.bindString(index, value);
    }

    public void X(int index, long value) {
        statement.bindLong(index, value);
    }

    public int w() {
        return statement.executeUpdateDelete();
    }
}
