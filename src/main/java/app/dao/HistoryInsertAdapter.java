package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import B0.e_2;
import B0.l_2;
import G0.f_2;
import java.util.Date;

public final class HistoryInsertAdapter extends e_2 {
    @Override
    public final String c() {
        return StringDecoder.decode(-17682380303022L, StringTable.strings);
    }

    /**
     * Bind positions 1 to 5 follow the column order of the text from c(): id, label, category,
     * date, length. A null label, category or date is bound with C. The date is stored as epoch
     * milliseconds.
     */
    @Override
    public final void e(f_2 statement, Object object) {
        HistoryEntry historyEntry = (HistoryEntry) object;
        statement.X(1, historyEntry.id);
        String label = historyEntry.label;
        if (label == null) {
            statement.C(2);
        } else {
            statement.t(2, label);
        }
        String category = historyEntry.category;
        if (category == null) {
            statement.C(3);
        } else {
            statement.t(3, category);
        }

        Date date = historyEntry.date;
        Long dateEpoch = date == null ? null : date.getTime();
        if (dateEpoch == null) {
            statement.C(4);
        } else {
            statement.X(4, dateEpoch);
        }
        statement.X(5, historyEntry.length);
    }

    public HistoryInsertAdapter(l_2 database) {
        super(database);
    }
}
