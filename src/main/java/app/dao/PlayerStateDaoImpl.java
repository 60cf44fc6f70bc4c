/*
 * Stores and loads PlayerStateEntity rows. Inserts and updates go through Room adapters inside a
 * transaction, and deletion by profile uses one shared prepared statement. Reads use pooled
 * RoomSQLiteQuery objects whose SQL and column names come from StringDecoder.decode. getByProfile
 * rebuilds one entity field by field: nullable text columns become null, the stored repeat-mode
 * ordinal becomes a RepeatMode, and the shuffle number becomes a boolean. Each method asserts it
 * is off the main thread before touching the database.
 */
package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import android.database.Cursor;
import com.fenleno.car.mp3carplayer.database.PlayerStateEntity;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;

/**
 * Reads and writes PlayerStateEntity rows. Writes follow the order beginTransaction(), the work,
 * then setTransactionSuccessful(), with endTransaction() in finally so it runs even when the work
 * throws.
 */
public final class PlayerStateDaoImpl implements PlayerStateDao {
    /**
     * Shared by every method for transactions and queries.
     */
    public final RoomDatabase __db;
    public final PlayerStateInsertAdapter __insertionAdapterOfPlayerStateEntity;
    public final PlayerStateUpdateAdapter __updateAdapterOfPlayerStateEntity;

    /**
     * Reused across calls, so deleteByProfile pairs each acquire() with release().
     */
    public final PlayerStateDeleteByProfileStatement __preparedStmtOfDeleteByProfile;

    public PlayerStateDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfPlayerStateEntity = new PlayerStateInsertAdapter(database);
        this.__updateAdapterOfPlayerStateEntity = new PlayerStateUpdateAdapter(database);
        this.__preparedStmtOfDeleteByProfile = new PlayerStateDeleteByProfileStatement(database);
    }

    @Override
    public final long insert(final PlayerStateEntity playerStateEntity) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // The value from insertAndReturnId() is returned only after setTransactionSuccessful()
            // runs. endTransaction() still runs afterwards in finally.
            long rowId = this.__insertionAdapterOfPlayerStateEntity.insertAndReturnId(playerStateEntity);
            this.__db.setTransactionSuccessful();
            return rowId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void update(final PlayerStateEntity playerStateEntity) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // If no stored row matches the entity, nothing changes and no exception is raised
            // here.
            this.__updateAdapterOfPlayerStateEntity.handle(playerStateEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void deleteByProfile(long profile) {
        this.__db.assertNotMainThread();


        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteByProfile.acquire();
        // The single placeholder takes the profile.
        statement.bindLong(1, profile);

        // release() in the outer finally returns the statement even if the inner block throws.
        try {
            this.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteByProfile.release(statement);
        }
    }

    @Override
    public final boolean hasState(int id) {
        StringTable.load(-43130061531822L);
        String sql = StringDecoder.decode(-43361989765806L, StringTable.strings);
        // One placeholder, filled next with id widened from int to long.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        query.bindLong(1, id);
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(query, null);
        try {
            // Reads column 0 of the first row as an int. A value of 3 gives true and 0 gives
            // false. With no row, moveToFirst() fails first and the column is never read.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            // The cursor is closed before the pooled query is released, and the query must not be
            // reused afterward.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final PlayerStateEntity getByProfile(long profile) {
        StringTable.load(-43593917999790L);
        String[] strings = StringTable.strings;
        String sql = StringDecoder.decode(-43774306626222L, strings);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        query.bindLong(1, profile);
        this.__db.assertNotMainThread();
        // Stays null when the query returns no row, and that null is what the caller receives.
        PlayerStateEntity state = null;

        Cursor cursor = this.__db.query(query, null);
        try {
            // Each of the eleven lookups throws if its column is missing from the result, so these
            // names must match the decoded SQL.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-43954695252654L, strings));
            int diskPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-43967580154542L, strings));
            int diskNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-44010529827502L, strings));
            int bookmarksIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-44053479500462L, strings));
            int currentFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-44087839238830L, strings));
            int modeIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-44109314075310L, strings));
            int profileIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-44130788911790L, strings));
            int repeatModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-44165148650158L, strings));
            int shuffleIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-44195213421230L, strings));
            int currentPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-44229573159598L, strings));
            int rootFolderIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(-44281112767150L, strings));
            // Only the first row is mapped, and any later rows are ignored.
            if (cursor.moveToFirst()) {
                state = new PlayerStateEntity();
                // id is read with no null check, as are mode, profile, shuffle and currentPosition
                // below. Only the text columns and repeat mode have a null path.
                state.id = cursor.getInt(idIndex);
                if (cursor.isNull(diskPathIndex)) {
                    state.diskPath = null;
                } else {
                    state.diskPath = cursor.getString(diskPathIndex);
                }
                if (cursor.isNull(diskNameIndex)) {
                    state.diskName = null;
                } else {
                    state.diskName = cursor.getString(diskNameIndex);
                }
                if (cursor.isNull(bookmarksIndex)) {
                    state.bookmarks = null;
                } else {
                    state.bookmarks = cursor.getString(bookmarksIndex);
                }
                if (cursor.isNull(currentFileIndex)) {
                    state.currentFile = null;
                } else {
                    state.currentFile = cursor.getString(currentFileIndex);
                }
                state.mode = cursor.getInt(modeIndex);
                state.profile = cursor.getLong(profileIndex);
                Integer num;

                // A null repeat-mode column stays null instead of becoming a RepeatMode.
                if (cursor.isNull(repeatModeIndex)) {
                    num = null;
                } else {
                    num = cursor.getInt(repeatModeIndex);
                }
                if (num == null) {
                    state.repeatMode = null;
                } else {
                    // The stored number indexes RepeatMode.values(), matching the ordinal() that
                    // PlayerStateInsertAdapter writes; a stored 1 gives the second constant. A
                    // value outside 0 to values().length - 1 throws
                    // ArrayIndexOutOfBoundsException.
                    state.repeatMode = RepeatMode.values()[num];
                }
                // Any nonzero value counts as true, so a stored 2 would also read as true.
                state.shuffle = cursor.getInt(shuffleIndex) != 0;
                state.currentPosition = cursor.getLong(currentPositionIndex);
                if (cursor.isNull(rootFolderIndex)) {
                    state.rootFolder = null;
                } else {
                    state.rootFolder = cursor.getString(rootFolderIndex);
                }
            }
            return state;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
