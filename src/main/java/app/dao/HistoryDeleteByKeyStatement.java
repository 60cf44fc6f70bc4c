/*
 * Gives Room a shared statement whose SQL is not a literal. Each createQuery call loads a
 * StringTable entry and then decodes the text from StringTable.strings; Room calls it when it
 * needs a newly compiled statement.
 */
package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HistoryDeleteByKeyStatement extends SharedSQLiteStatement {
    public HistoryDeleteByKeyStatement(RoomDatabase database) {
        super(database);
    }

    /**
     * Its text takes two values: name at 1 and profile at 2, as bound in HistoryDaoImpl.deleteByKey.
     */
    @Override
    public final String createQuery() {
        StringTable.load(-18292265659054L);
        return StringDecoder.decode(-18511308991150L, StringTable.strings);
    }
}
