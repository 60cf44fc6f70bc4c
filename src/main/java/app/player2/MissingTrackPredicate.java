package app.player2;

import java.io.File;
import java.util.function.Predicate;

import app.dao.HistoryEntry;

public final class MissingTrackPredicate implements Predicate<HistoryEntry> {

    @Override
    public final boolean test(HistoryEntry file) {
        File file1 = new File(file.category);
        // True when the entry's category path no longer exists.
        return !file1.exists();
    }
}
