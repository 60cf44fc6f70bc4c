package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Date;

public final class HistoryInsertAdapter extends EntityInsertionAdapter<HistoryEntry> {
    @Override
    public final String createQuery() {
        return StringDecoder.decode(-17682380303022L, StringTable.strings);
    }

    /**
     * Bind positions 1 to 5 follow the column order of the text from createQuery(): id, label,
     * category, date, length. A null label, category or date is bound with bindNull. The date is
     * stored as epoch milliseconds.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, HistoryEntry historyEntry) {
        statement.bindLong(1, historyEntry.id);
        String label = historyEntry.label;
        if (label == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, label);
        }
        String category = historyEntry.category;
        if (category == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, category);
        }

        Date date = historyEntry.date;
        Long dateEpoch = date == null ? null : date.getTime();
        if (dateEpoch == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, dateEpoch);
        }
        statement.bindLong(5, historyEntry.length);
    }

    public HistoryInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
