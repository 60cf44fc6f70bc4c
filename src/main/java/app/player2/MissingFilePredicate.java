/*
 * Tests true when no file exists at a cache entry's title path; RecentDiskStore uses it with
 * removeIf.
 */
package app.player2;

import app.dao.CacheEntry;

import java.io.File;
import java.util.function.Predicate;

public final class MissingFilePredicate implements Predicate<CacheEntry> {

    @Override
    public final boolean test(CacheEntry entry) {
        return !new File(entry.title).exists();
    }
}
