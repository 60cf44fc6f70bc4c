/*
 * Shared Room statement that deletes the murglar_uri row whose id equals the long bound at index
 * 1.
 */
package app.library;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UriDeleteByIdStatement extends SharedSQLiteStatement {
    @Override // SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM murglar_uri WHERE id = ?";
    }

    public UriDeleteByIdStatement(RoomDatabase database) {
        super(database);
    }
}
