package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import B0.l_2;
import B0.p_2;

public final class PlayerStateDeleteByIdStatement extends p_2 {

    public PlayerStateDeleteByIdStatement(l_2 database) {
        super(database);
    }

    /**
     * Takes one value, the id at position 1, bound by PlayerStateDaoImpl.deleteById.
     */
    @Override
    public final String c() {
        StringTable.load(-42786464148142L);
        return StringDecoder.decode(-42958262839982L, StringTable.strings);
    }
}
