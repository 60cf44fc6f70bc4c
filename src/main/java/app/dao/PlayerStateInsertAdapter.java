/*
 * Turns a PlayerStateEntity into the bound arguments of the insert statement whose text
 * createQuery() returns from StringDecoder.decode. Null strings become SQL NULL, repeatMode is
 * stored as its ordinal or NULL, and shuffle as 1 or 0. These forms match what
 * PlayerStateDaoImpl.getByProfile reads back.
 */
package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import com.fenleno.car.mp3carplayer.database.PlayerStateEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PlayerStateInsertAdapter extends EntityInsertionAdapter<PlayerStateEntity> {
    @Override
    public final String createQuery() {
        return StringDecoder.decode(-41094247033518L, StringTable.strings);
    }

    /**
     * Bind positions 1 to 11 must follow the column order of the text from createQuery().
     * PlayerStateUpdateAdapter binds the same 11 values in the same order, so change both
     * together.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, PlayerStateEntity playerStateEntity) {
        // Position 1 always receives the entity's id as given, including 0.
        statement.bindLong(1, playerStateEntity.id);
        String diskPath = playerStateEntity.diskPath;
        if (diskPath == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, diskPath);
        }
        String diskName = playerStateEntity.diskName;
        if (diskName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, diskName);
        }
        String bookmarks = playerStateEntity.bookmarks;
        if (bookmarks == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, bookmarks);
        }
        String currentFile = playerStateEntity.currentFile;
        if (currentFile == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, currentFile);
        }
        // mode at 6 and profile at 7 have no null form and are always bound as numbers. mode is
        // widened from its int value.
        statement.bindLong(6, playerStateEntity.mode);
        statement.bindLong(7, playerStateEntity.profile);
        RepeatMode repeatMode = playerStateEntity.repeatMode;
        // Stored as the ordinal and read back in PlayerStateDaoImpl.getByProfile through
        // RepeatMode.values(). Reordering the constants remaps saved rows.
        Integer num = repeatMode == null ? null : repeatMode.ordinal();
        if (num == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, num.intValue());
        }
        // true becomes 1 and false becomes 0. getByProfile reads any nonzero value back as true.
        statement.bindLong(9, playerStateEntity.shuffle ? 1L : 0L);
        // currentPosition is stored unchanged as a long at position 10.
        statement.bindLong(10, playerStateEntity.currentPosition);
        String rootFolder = playerStateEntity.rootFolder;
        if (rootFolder == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, rootFolder);
        }
    }

    public PlayerStateInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
