package C0;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Adapter: Room's Migration under the name PlayerDatabase uses; a(db) = migrate. */
public abstract class a_2 extends Migration {
    public a_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    public abstract void a(H0.c_2 database);

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        a(new H0.c_2(database));
    }
}
