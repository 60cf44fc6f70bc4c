/*
 * Supplies the text of a Room shared statement. On each createQuery call, a fixed StringTable
 * entry is loaded first and the query is then decoded from StringTable.strings.
 */
package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PlayerStateDeleteByProfileStatement extends SharedSQLiteStatement {

    public PlayerStateDeleteByProfileStatement(RoomDatabase database) {
        super(database);
    }

    /**
     * Takes one value, the profile at position 1, bound by PlayerStateDaoImpl.deleteByProfile.
     */
    @Override
    public final String createQuery() {
        StringTable.load(-42786464148142L);
        return StringDecoder.decode(-42958262839982L, StringTable.strings);
    }
}
