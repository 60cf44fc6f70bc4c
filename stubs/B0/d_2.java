package B0;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Adapter: Room's EntityDeletionOrUpdateAdapter under the name the DAO code uses; c() = query, e() = bind. */
public abstract class d_2 extends EntityDeletionOrUpdateAdapter<Object> {
    public d_2(l_2 database) {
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

    public final int f(Object entity) {
        return handle(entity);
    }

    public final int g(Iterable<?> entities) {
        return handleMultiple(entities);
    }
}
