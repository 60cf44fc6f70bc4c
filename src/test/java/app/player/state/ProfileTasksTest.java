/*
 * Runs profile tasks directly against ScriptedDatabase and reads back what they bound. boundAfter
 * finds a statement's query text, from its createQuery, in db.log and returns the entry right
 * after it, which is the first value bound to that statement. The first test has ProfileSelectTask
 * create the first-run profile, named from a string resource. The task then makes the new id the
 * storage index, moves history, disks and state to it, and sets profileId on each store. The
 * second test checks which tables ClearStatsTask and ClearAllDataTask delete from.
 */
package app.player.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.dao.DeleteByProfileStatement;
import app.dao.HistoryMoveToProfileStatement;
import app.dao.MoveToProfileStatement;
import app.dao.HistoryDeleteByProfileStatement;
import app.dao.PlayerStateDeleteByProfileStatement;
import app.dao.QueueDeleteByIdStatement;
import app.dao.ScriptedDatabase;
import app.player2.PlaybackState;
import app.player2.PlayerSettings;
import app.player2.RecentDiskStore;
import app.player2.ProfileCreator;
import app.player2.TrackHistory;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile jobs over the player database: the first-run profile, and clearing a profile's data. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTasksTest {
    private final ScriptedDatabase db = new ScriptedDatabase();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Uses the first logging of the query, and the next entry is its first binding, for example
     * "long@1=4". If the query is absent, indexOf gives -1 and the log's first entry is returned.
     */
    private String boundAfter(String sql) {
        List<String> log = db.log;
        return log.get(log.indexOf("sql:" + sql) + 1);
    }

    @Test
    public void firstRunProfileIsCreatedMadeActiveAndEverythingMovesToIt() {
        TrackHistory history = new TrackHistory(db);
        RecentDiskStore store = new RecentDiskStore(db);
        PlaybackState state = new PlaybackState(db);
        PlayerSettings settings = new PlayerSettings(context);
        // The state row read back, then its existence check.
        db.answer(new Object[]{3, "/usb", "USB", null, null, 1, 0L, 0, 0, 0L, null}).answer(new Object[]{1});

        // ProfileRepositories groups the three stores, the creator and the settings so the task
        // updates them together. The task runs on the calling thread.
        new ProfileSelectTask(new ProfileRepositories(history, store, state, new ProfileCreator(db), settings), context).run();

        // The new profile's name is bound as the second string parameter and is the app's text for
        // that resource id.
        assertTrue(db.log.contains("string@2=" + context.getString(2132017606)));
        // The new profile's id, 100, becomes the storage index and is bound first into both move
        // statements.
        assertEquals(100, settings.getStorageIndex());
        assertEquals("long@1=100", boundAfter(new HistoryMoveToProfileStatement(db).createQuery()));
        assertEquals("long@1=100", boundAfter(new MoveToProfileStatement(db).createQuery()));
        // The state row's write binds the new profile id seventh and, twelfth, the 3 taken from
        // the first column of the queued state row.
        assertTrue(db.log.contains("long@7=100"));
        assertTrue(db.log.contains("long@12=3"));
        assertEquals(100, history.profileId);
        assertEquals(100, store.profileId);
        assertEquals(100, state.profileId);
    }

    @Test
    public void clearingAProfileDeletesItsRowsFromEachTable() {
        // Clearing stats for profile 4 deletes from the history, DeleteByProfileStatement's table
        // and the player state. It never runs the queue delete, whose query must be absent from
        // the log.
        new ClearStatsTask(new DatabaseHolder(db, new PlayerSettings(context)), 4).run();

        assertEquals("long@1=4", boundAfter(new HistoryDeleteByProfileStatement(db).createQuery()));
        assertEquals("long@1=4", boundAfter(new DeleteByProfileStatement(db).createQuery()));
        assertEquals("long@1=4", boundAfter(new PlayerStateDeleteByProfileStatement(db).createQuery()));
        assertEquals(-1, db.log.indexOf("sql:" + new QueueDeleteByIdStatement(db).createQuery()));

        // Clearing the log makes boundAfter find this task's statements and not the previous
        // task's.
        db.log.clear();
        // Only the database is passed, and the other parts are null, which this path runs without.
        // Profile 5's queue and player state rows are deleted.
        new ClearAllDataTask(new DatabaseBundle(db, null, null, null, null, null), 5).run();
        assertEquals("long@1=5", boundAfter(new QueueDeleteByIdStatement(db).createQuery()));
        assertEquals("long@1=5", boundAfter(new PlayerStateDeleteByProfileStatement(db).createQuery()));
    }
}
