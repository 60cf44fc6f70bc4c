package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import B0.d_2;
import B0.l_2;
import G0.f_2;

public final class HistoryDeleteAdapter extends d_2 {
    @Override
    public final String c() {
        return StringDecoder.decode(-18146236770990L, StringTable.strings);
    }

    /**
     * Only the id is bound, so rows match on id alone and the other fields are ignored.
     */
    @Override
    public final void e(f_2 statement, Object object) {
        statement.X(1, ((HistoryEntry) object).id);
    }

    public HistoryDeleteAdapter(l_2 database) {
        super(database);
    }
}
