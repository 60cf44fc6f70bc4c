package B0;

import androidx.room.SharedSQLiteStatement;

/** Adapter: Room's SharedSQLiteStatement under the name the DAO code uses; c() gives the query. */
public abstract class p_2 extends SharedSQLiteStatement {
    public p_2(l_2 database) {
        super(database);
    }

    public abstract String c();

    @Override
    protected final String createQuery() {
        return c();
    }

    public final G0.f_2 a() {
        return new G0.f_2(acquire());
    }

    public final void d(G0.f_2 statement) {
        release(statement.statement);
    }
}
