package B0;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Adapter: Room's RoomDatabase (room-runtime 2.6.1) under the name the DAO and generated database
 * code use; each member hands on to the real one. A database overrides either Room's names or the
 * shrunk ones (d = createInvalidationTracker, e = createOpenHelper, f = getAutoMigrations (also
 * taken with a LinkedHashMap),
 * h = getRequiredAutoMigrationSpecs, i = getRequiredTypeConverters); field a is the open database
 * and f the registered callbacks, as the generated onOpen reads them.
 */
public abstract class l_2 extends RoomDatabase {
    public H0.c_2 a;
    public List<b_2> f;

    @Override
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        if (mCallbacks != null) {
            f = new ArrayList<>();
            for (RoomDatabase.Callback callback : mCallbacks) {
                f.add(new b_2(callback));
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return d();
    }

    public InvalidationTracker d() {
        throw new UnsupportedOperationException("createInvalidationTracker");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return e(new B0.b_2(configuration)).helper;
    }

    public G0.c_2 e(B0.b_2 config) {
        throw new UnsupportedOperationException("createOpenHelper");
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return getAutoMigrations(new LinkedHashMap<>(specs));
    }

    public List getAutoMigrations(LinkedHashMap<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return f(specs);
    }

    public List f(LinkedHashMap specs) {
        return new ArrayList<>();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return (Set) h();
    }

    public Set<Class<Object>> h() {
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return i();
    }

    public Map<Class<?>, List<Class<?>>> i() {
        return new HashMap<>();
    }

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

    public final void n(Runnable body) {
        runInTransaction(body);
    }

    /** internalInitInvalidationTracker; also gives Room the open database that field a holds. */
    public final void k(H0.c_2 db) {
        mDatabase = db.db;
        internalInitInvalidationTracker(db.db);
    }

    /** Adapter: a RoomDatabase.Callback; a(db) = onOpen. */
    public static final class b_2 {
        public final RoomDatabase.Callback callback;

        public b_2(RoomDatabase.Callback callback) {
            this.callback = callback;
        }

        public void a(H0.c_2 db) {
            callback.onOpen(db.db);
        }
    }
}
