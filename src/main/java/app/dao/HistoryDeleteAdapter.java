/*
 * Binds a HistoryEntry for deletion by passing only its id at position 1 into the SQL text that
 * createQuery() decodes, so rows are matched by id alone.
 */
package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class HistoryDeleteAdapter extends EntityDeletionOrUpdateAdapter<HistoryEntry> {
    @Override
    public final String createQuery() {
        return StringDecoder.decode(-18146236770990L, StringTable.strings);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, HistoryEntry historyEntry) {
        statement.bindLong(1, historyEntry.id);
    }

    public HistoryDeleteAdapter(RoomDatabase database) {
        super(database);
    }
}
