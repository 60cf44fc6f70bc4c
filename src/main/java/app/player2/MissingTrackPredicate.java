/*
 * Tests true when a history entry's category path no longer exists; TrackHistory.getTracks uses it
 * with removeIf.
 */
package app.player2;

import java.io.File;
import java.util.function.Predicate;

import app.dao.HistoryEntry;

public final class MissingTrackPredicate implements Predicate<HistoryEntry> {

    @Override
    public final boolean test(HistoryEntry entry) {
        File file = new File(entry.category);
        return !file.exists();
    }
}
