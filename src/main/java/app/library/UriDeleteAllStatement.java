/*
 * Shared Room statement that deletes every murglar_uri row; MurglarUriDao.clear acquires it, runs
 * it in a transaction and releases it.
 */
package app.library;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UriDeleteAllStatement extends SharedSQLiteStatement {
    @Override // SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM murglar_uri";
    }

    public UriDeleteAllStatement(RoomDatabase database) {
        super(database);
    }
}
