package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import com.fenleno.car.mp3carplayer.database.PlayerStateEntity;
import B0.e_2;
import B0.l_2;
import G0.f_2;

public final class PlayerStateInsertAdapter extends e_2 {
    @Override
    public final String c() {
        return StringDecoder.decode(-41094247033518L, StringTable.strings);
    }

    /**
     * Bind positions 1 to 11 must follow the column order of the text from c().
     * PlayerStateDeleteAdapter binds the same 11 values in the same order, so change both
     * together.
     */
    @Override
    public final void e(f_2 statement, Object object) {
        PlayerStateEntity playerStateEntity = (PlayerStateEntity) object;
        statement.X(1, playerStateEntity.id);
        String diskPath = playerStateEntity.diskPath;
        if (diskPath == null) {
            statement.C(2);
        } else {
            statement.t(2, diskPath);
        }
        String diskName = playerStateEntity.diskName;
        if (diskName == null) {
            statement.C(3);
        } else {
            statement.t(3, diskName);
        }
        String bookmarks = playerStateEntity.bookmarks;
        if (bookmarks == null) {
            statement.C(4);
        } else {
            statement.t(4, bookmarks);
        }
        String currentFile = playerStateEntity.currentFile;
        if (currentFile == null) {
            statement.C(5);
        } else {
            statement.t(5, currentFile);
        }
        statement.X(6, playerStateEntity.mode);
        statement.X(7, playerStateEntity.profile);
        RepeatMode repeatMode = playerStateEntity.repeatMode;
        // Stored as the ordinal and read back in PlayerStateDaoImpl.getById through
        // RepeatMode.values(). Reordering the constants remaps saved rows.
        Integer num = repeatMode == null ? null : repeatMode.ordinal();
        if (num == null) {
            statement.C(8);
        } else {
            statement.X(8, num.intValue());
        }
        // true binds 1 and false binds 0.
        statement.X(9, playerStateEntity.shuffle ? 1L : 0L);
        statement.X(10, playerStateEntity.currentPosition);
        String rootFolder = playerStateEntity.rootFolder;
        if (rootFolder == null) {
            statement.C(11);
        } else {
            statement.t(11, rootFolder);
        }
    }

    public PlayerStateInsertAdapter(l_2 database) {
        super(database);
    }
}
