/*
 * Shared Room statement that deletes murglar_uri rows whose uri equals the value bound at index 1;
 * MurglarUriDao.remove binds and runs it.
 */
package app.library;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UriDeleteByUriStatement extends SharedSQLiteStatement {
    @Override // SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM murglar_uri WHERE uri=?";
    }

    public UriDeleteByUriStatement(RoomDatabase database) {
        super(database);
    }
}
