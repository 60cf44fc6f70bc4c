package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import B0.l_2;
import B0.p_2;

public final class DeleteByNameAndTimeStatement extends p_2 {
    public DeleteByNameAndTimeStatement(l_2 database) {
        super(database);
    }

    /**
     * Its text takes two values: name at 1 and time at 2, as bound in HistoryDaoImpl.deleteByKey.
     */
    @Override
    public final String c() {
        StringTable.load(-18292265659054L);
        return StringDecoder.decode(-18511308991150L, StringTable.strings);
    }
}
