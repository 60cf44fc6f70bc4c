package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import B0.l_2;
import B0.p_2;

public final class HistoryDeleteByIdStatement extends p_2 {
    public HistoryDeleteByIdStatement(l_2 database) {
        super(database);
    }

    /**
     * Takes one value, the id at position 1, bound by HistoryDaoImpl.deleteById.
     */
    @Override
    public final String c() {
        StringTable.load(-18730352323246L);
        return StringDecoder.decode(-18880676178606L, StringTable.strings);
    }
}
