/*
 * Drives the DAO implementations against ScriptedDatabase and checks its log of binds and
 * transaction steps instead of real SQL. The list indexes depend on call order. A query logs its
 * sql record at 0, so its binds start at 1. Insert and delete log begin first, so their binds
 * start at 2. updateDate compiles and binds before it begins its transaction.
 */
package app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenleno.car.mp3carplayer.database.PlayerStateEntity;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The DAO layer of the player database below its hidden SQL: what each call binds, in which
 * transaction steps, and how it reads rows back into entities.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerDaoTest {
    private final ScriptedDatabase db = new ScriptedDatabase();

    /**
     * Returns what was logged after the first compile of that SQL; if the SQL never ran, indexOf
     * gives -1 and the sublist starts at the head of the log.
     */
    private List<String> after(String sql) {
        return db.log.subList(db.log.indexOf("sql:" + sql) + 1, db.log.size());
    }

    @Test
    public void savedFolderLookupBindsNameAndProfileAndReadsTheFirstRowOnly() {
        // A null key is bound with bindNull and the profile as a long; with nothing queued, the
        // lookup finds no row and returns null.
        assertNull(db.getTrackDao().findByKey(null, 3));
        assertEquals(Arrays.asList("null@1", "long@2=3"), db.log.subList(1, 3));

        // Two queued rows; only the first is read, so the answer is its third value, /a.
        db.answer(new Object[]{1L, "a", "/a", 10L, 3L}, new Object[]{2L, "a", "/b", 20L, 3L});
        assertEquals("/a", db.getTrackDao().findByKey("a", 3).title);
    }

    @Test
    public void savedFolderWritesBindEveryColumnInsideOneTransaction() {
        // The constructor values are bound at 2 through 5, after the row id 0 at 1, and the Date
        // goes in as 5000 epoch milliseconds.
        CacheEntry entry = new CacheEntry("Rock", null, new Date(5000), 4);
        db.getTrackDao().insert(entry);
        assertEquals("begin", db.log.get(0));
        assertEquals(Arrays.asList("long@1=0", "string@2=Rock", "null@3", "long@4=5000", "long@5=4", "executeInsert", "success", "end"),
                db.log.subList(2, db.log.size()));

        db.log.clear();
        entry.rowId = 9;
        db.getTrackDao().delete(entry);
        // Entry 1 is the sql record and is skipped; a delete binds only the row id.
        assertEquals(Arrays.asList("begin", "long@1=9", "executeUpdateDelete", "success", "end"),
                Arrays.asList(db.log.get(0), db.log.get(2), db.log.get(3), db.log.get(4), db.log.get(5)));

        db.log.clear();
        db.getTrackDao().updateDate(9, new Date(7000));
        // Date first, then row id, both bound before begin: the reverse of the insert and delete
        // order.
        assertEquals(Arrays.asList("long@1=7000", "long@2=9", "begin", "executeUpdateDelete", "success", "end"), db.log.subList(1, 7));
    }

    @Test
    public void recentDisksUseTheirOwnStatementsNotTheSavedFolderOnes() {
        // Each call should use a history statement; after() finds the log that follows each
        // statement's own SQL text.
        db.getSettingsDao().deleteByProfile(5);
        db.getSettingsDao().updateDate(5, new Date(1000));
        db.getSettingsDao().deleteByKey("usb", 5);
        db.getSettingsDao().moveToProfile(6);

        assertEquals(Arrays.asList("long@1=5", "begin", "executeUpdateDelete", "success", "end"), after(new HistoryDeleteByProfileStatement(db).createQuery()).subList(0, 5));
        assertEquals("long@1=1000", after(new HistoryUpdateDateStatement(db).createQuery()).get(0));
        assertEquals(Arrays.asList("string@1=usb", "long@2=5"), after(new HistoryDeleteByKeyStatement(db).createQuery()).subList(0, 2));
        assertEquals("long@1=6", after(new HistoryMoveToProfileStatement(db).createQuery()).get(0));
        // The saved-folder statements' SQL must never appear, so the history calls cannot be
        // reusing them.
        assertFalse(db.log.contains("sql:" + new DeleteByProfileStatement(db).createQuery()));
        assertFalse(db.log.contains("sql:" + new UpdateDateStatement(db).createQuery()));
    }

    @Test
    public void playerStateIsReadBackWithItsRepeatModeAndShuffle() {
        // Values in the order the DAO asks for its columns: id, disk path, disk name, bookmarks,
        // current file, mode, profile, repeat mode, shuffle, position, root folder.
        db.answer(new Object[]{3, "/usb", "USB", null, "/usb/a.mp3", 1, 2L, 3, 1, 1234L, "/usb/rock"});
        PlayerStateEntity state = db.getPlaylistDao().getByProfile(2);
        assertEquals("long@1=2", db.log.get(1));
        assertEquals(3, state.id);
        assertEquals("/usb", state.diskPath);
        assertEquals("USB", state.diskName);
        assertNull(state.bookmarks);
        assertEquals("/usb/a.mp3", state.currentFile);
        assertEquals(1, state.mode);
        assertEquals(2L, state.profile);
        // Repeat mode 3 reads back as FOLDER and shuffle 1 as true.
        assertEquals(RepeatMode.FOLDER, state.repeatMode);
        assertTrue(state.shuffle);
        assertEquals(1234L, state.currentPosition);
        assertEquals("/usb/rock", state.rootFolder);

        // A null repeat mode stays null, and shuffle 0 reads as false.
        db.answer(new Object[]{3, null, null, null, null, 0, 0L, null, 0, 0L, null});
        state = db.getPlaylistDao().getByProfile(2);
        assertNull(state.repeatMode);
        assertFalse(state.shuffle);
        // No rows are queued or kept, so the query returns no row and the lookup gives null.
        assertNull(db.getPlaylistDao().getByProfile(5));
    }

    @Test
    public void playerStateUpdateBindsEveryColumnAndTheIdOfItsRow() {
        PlayerStateEntity state = new PlayerStateEntity(2);
        state.id = 3;
        state.repeatMode = RepeatMode.ONE;
        state.currentFile = "/usb/a.mp3";
        db.getPlaylistDao().update(state);

        // The id is bound first, then each column: ONE is bound as 1 and profile 2 comes from the
        // constructor. The id is bound again at 12 to pick the row being updated.
        assertEquals(Arrays.asList("long@1=3", "null@2", "null@3", "null@4", "string@5=/usb/a.mp3", "long@6=0", "long@7=2",
                "long@8=1", "long@9=0", "long@10=0", "null@11", "long@12=3", "executeUpdateDelete", "success", "end"),
                db.log.subList(2, db.log.size()));
    }

    @Test
    public void existenceChecksAreTrueOnlyForANonZeroFirstColumn() {
        // Three queued answers in order: no row, a row holding 0, and a row holding 1; only the
        // last is true.
        db.answer().answer(new Object[]{0}).answer(new Object[]{1});
        assertFalse(db.getPlaylistDao().hasState(1));
        assertFalse(db.getPlaylistDao().hasState(1));
        assertTrue(db.getPlaylistDao().hasState(1));

        // The same rule for hasEntry: the empty answer is false, and the row holding 1 is true.
        db.answer().answer(new Object[]{1});
        assertFalse(db.getProfileDao().hasEntry(2));
        assertTrue(db.getProfileDao().hasEntry(2));
    }
}
