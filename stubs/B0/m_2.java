package B0;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adapter: Room's RoomOpenHelper, its Delegate (a_2: a=createAllTables, b=dropAllTables,
 * c=onCreate, d=onOpen, e=onPreMigrate, f=onValidateSchema) and ValidationResult (b_2(message, ok))
 * under the names PlayerDatabase_Impl uses.
 */
public class m_2 extends RoomOpenHelper {
    public m_2(B0.b_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(configuration.configuration, delegate, identityHash, legacyHash);
    }

    public abstract static class a_2 extends RoomOpenHelper.Delegate {
        public a_2(int version) {
            super(version);
        }

        public abstract void a(H0.c_2 db);

        public abstract void b(H0.c_2 db);

        public abstract void c(H0.c_2 db);

        public abstract void d(H0.c_2 db);

        public abstract void e(H0.c_2 db);

        public abstract b_2 f(H0.c_2 db);

        @Override
        public final void createAllTables(SupportSQLiteDatabase db) {
            a(new H0.c_2(db));
        }

        @Override
        public final void dropAllTables(SupportSQLiteDatabase db) {
            b(new H0.c_2(db));
        }

        @Override
        public final void onCreate(SupportSQLiteDatabase db) {
            c(new H0.c_2(db));
        }

        @Override
        public final void onOpen(SupportSQLiteDatabase db) {
            d(new H0.c_2(db));
        }

        @Override
        public final void onPreMigrate(SupportSQLiteDatabase db) {
            e(new H0.c_2(db));
        }

        @Override
        public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return f(new H0.c_2(db));
        }
    }

    public static class b_2 extends RoomOpenHelper.ValidationResult {
        public b_2(String expectedFoundMsg, boolean isValid) {
            super(isValid, expectedFoundMsg);
        }
    }
}
