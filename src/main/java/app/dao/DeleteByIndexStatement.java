package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import B0.l_2;
import B0.p_2;

public final class DeleteByIndexStatement extends p_2 {
    public DeleteByIndexStatement(l_2 database) {
        super(database);
    }

    /**
     * Takes one value, the position at 1, bound by HistoryDaoImpl.deleteByPosition.
     */
    @Override
    public final String c() {
        StringTable.load(-19383187352238L);
        return StringDecoder.decode(-19503446436526L, StringTable.strings);
    }
}
