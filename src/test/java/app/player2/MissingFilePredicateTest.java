package app.player2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.dao.CacheEntry;
import app.dao.HistoryEntry;

import java.io.File;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The stale-entry rules: a saved folder or recent disk whose path is gone is dropped. */
public class MissingFilePredicateTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savedFolderIsMissingOnlyWhenItsPathIsGone() throws Exception {
        File kept = folder.newFolder("music");
        CacheEntry present = new CacheEntry("music", kept.getPath(), new Date(), 0);
        CacheEntry gone = new CacheEntry("removed", new File(kept, "removed").getPath(), new Date(), 0);

        assertFalse(new MissingFilePredicate().test(present));
        assertTrue(new MissingFilePredicate().test(gone));
    }

    @Test
    public void recentDiskIsMissingOnlyWhenItsPathIsGone() throws Exception {
        HistoryEntry present = new HistoryEntry("usb", folder.newFolder("usb").getPath(), new Date(), 0);
        HistoryEntry gone = new HistoryEntry("ejected", new File(folder.getRoot(), "ejected").getPath(), new Date(), 0);

        assertFalse(new MissingTrackPredicate().test(present));
        assertTrue(new MissingTrackPredicate().test(gone));
    }
}
