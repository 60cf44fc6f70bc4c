package database;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

/**
 * Adapter: Room's RoomDatabase.Builder under the name the database factories use. They set its
 * options as fields; build() hands them on to the real builder.
 */
public final class BaseDatabase {
    private BaseDatabase() {
    }

    public static final class Builder<T extends RoomDatabase> {
        public boolean requireMigration = true;
        public boolean allowDestructiveDowngrade;
        public boolean allowMainThreadQueries;
        private final RoomDatabase.Builder<T> room;

        Builder(RoomDatabase.Builder<T> room) {
            this.room = room;
        }

        public void addMigration(Migration migration) {
            room.addMigrations(migration);
        }

        public T build() {
            if (allowDestructiveDowngrade) {
                room.fallbackToDestructiveMigrationOnDowngrade();
            }
            if (!requireMigration) {
                room.fallbackToDestructiveMigration();
            }
            if (allowMainThreadQueries) {
                room.allowMainThreadQueries();
            }
            return room.build();
        }
    }
}
