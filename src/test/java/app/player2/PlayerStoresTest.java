/*
 * Tests RefreshTask and RecentDiskStore over a ScriptedDatabase, which answers queries with the
 * scripted rows and logs calls and bindings as strings such as "long@1=2" and
 * "executeUpdateDelete". Paths made under the TemporaryFolder exist on disk and the /gone paths do
 * not, so the assertions read the log to see which rows were deleted, redated or returned.
 */
package app.player2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.dao.CacheEntry;
import app.dao.ScriptedDatabase;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stores over the DAOs: per-profile reads, dropping entries whose path is gone, date upkeep. */
@RunWith(RobolectricTestRunner.class)
public class PlayerStoresTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ScriptedDatabase db = new ScriptedDatabase();

    @Test
    public void refreshDeletesOnlyGoneDisksOlderThanTheCutoffAndRedatesThePresentOnes() throws Exception {
        String usb = folder.newFolder("usb").getPath();
        // The cutoff of 30 is compared with the fourth value: row 2, at 10, is older and row 3, at
        // 50, is newer.
        db.answer(new Object[]{1L, "USB", usb, 10L, 0L},
                new Object[]{2L, "old", "/gone/old", 10L, 0L},
                new Object[]{3L, "new", "/gone/new", 50L, 0L});

        new RefreshTask(new TrackHistory(db), new java.util.Date(30)).run();

        // The binding logged just before the first delete names the removed row, id 2, which is
        // gone and older than the cutoff.
        String deleted = db.log.get(db.log.indexOf("executeUpdateDelete") - 1);
        assertEquals("long@1=2", deleted);
        // Two executeUpdateDelete calls are expected, while row 3, gone but newer than the cutoff,
        // is neither bound for deletion nor redated.
        assertEquals(2, db.log.stream().filter("executeUpdateDelete"::equals).count());
        assertTrue(db.log.contains("long@2=1"));
        assertFalse(db.log.contains("long@2=3"));
        assertFalse(db.log.contains("long@1=3"));
    }

    @Test
    public void savedFoldersOfTheProfileWithoutTheGoneOnes() throws Exception {
        String rock = folder.newFolder("rock").getPath();
        db.answer(new Object[]{1L, "rock", rock, 10L, 2L}, new Object[]{2L, "jazz", "/gone/jazz", 10L, 2L});
        RecentDiskStore store = new RecentDiskStore(db);
        store.profileId = 2;

        List<CacheEntry> folders = store.getAvailableTracks();

        // The second log entry shows the store binding its profileId of 2 to the read.
        assertEquals("long@1=2", db.log.get(1));
        assertEquals(1, folders.size());
        // jazz is dropped because its path is missing, and the entry's title equals the folder's
        // path.
        assertEquals(rock, folders.get(0).title);
    }
}
