package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import B0.l_2;
import B0.p_2;

public final class QueueDeleteByIdStatement extends p_2 {
    public QueueDeleteByIdStatement(l_2 database) {
        super(database);
    }

    /**
     * Takes one value, the id at position 1, bound by QueueDaoImpl.deleteById.
     */
    @Override
    public final String c() {
        StringTable.load(-44916767926958L);
        return StringDecoder.decode(-45049911913134L, StringTable.strings);
    }
}
