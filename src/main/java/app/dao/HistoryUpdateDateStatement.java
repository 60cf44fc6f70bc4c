package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import B0.l_2;
import B0.p_2;

public final class HistoryUpdateDateStatement extends p_2 {
    public HistoryUpdateDateStatement(l_2 database) {
        super(database);
    }

    /**
     * Takes the date in epoch milliseconds at 1 and the id at 2.
     */
    @Override
    public final String c() {
        StringTable.load(-19031000033966L);
        return StringDecoder.decode(-19207093693102L, StringTable.strings);
    }
}
