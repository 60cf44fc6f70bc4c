/*
 * Writes a PlayerStateEntity into Room's update statement. createQuery decodes the statement text
 * from StringTable.strings, and bind fills every column plus a trailing id. Nullable strings and
 * the repeat mode become SQL NULL when null, and the boolean shuffle is stored as 1 or 0.
 */
package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import com.fenleno.car.mp3carplayer.database.PlayerStateEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PlayerStateUpdateAdapter extends EntityDeletionOrUpdateAdapter<PlayerStateEntity> {
    @Override
    public final String createQuery() {
        return StringDecoder.decode(-41914585787054L, StringTable.strings);
    }

    /**
     * Binds all 11 columns at positions 1 to 11 in the same order as PlayerStateInsertAdapter,
     * then the id again at 12. The text from createQuery() therefore takes 12 values.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, PlayerStateEntity playerStateEntity) {
        // Position numbers must match the placeholders in the decoded text; shifting any one of
        // them misaligns every later column.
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
        // mode and profile are bound as plain longs, with no null case.
        statement.bindLong(6, playerStateEntity.mode);
        statement.bindLong(7, playerStateEntity.profile);
        RepeatMode repeatMode = playerStateEntity.repeatMode;
        // The enum is stored as its ordinal: for example, ONE binds 1 and FOLDER binds 3, while a
        // null mode binds NULL at position 8.
        Integer num = repeatMode == null ? null : repeatMode.ordinal();
        if (num == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, num.intValue());
        }
        // true binds 1 and false binds 0.
        statement.bindLong(9, playerStateEntity.shuffle ? 1L : 0L);
        statement.bindLong(10, playerStateEntity.currentPosition);
        String rootFolder = playerStateEntity.rootFolder;
        if (rootFolder == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, rootFolder);
        }
        // Both position 1 and position 12 take the same id field.
        statement.bindLong(12, playerStateEntity.id);
    }

    public PlayerStateUpdateAdapter(RoomDatabase database) {
        super(database);
    }
}
