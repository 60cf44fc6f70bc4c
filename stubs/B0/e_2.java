package B0;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Adapter: Room's EntityInsertionAdapter under the name the DAO code uses; c() = query, e() = bind. */
public abstract class e_2 extends EntityInsertionAdapter<Object> {
    public e_2(l_2 database) {
        super(database);
    }

    public abstract String c();

    public abstract void e(G0.f_2 statement, Object entity);

    @Override
    protected final String createQuery() {
        return c();
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) {
        e(new G0.f_2(statement), entity);
    }

    public final void f(Object entity) {
        insert(entity);
    }

    public final long g(Object entity) {
        return insertAndReturnId(entity);
    }
}
