/*
 * Gives a CacheEntry's timestamp as a long sort key; in ascending order the oldest entry comes
 * first.
 */
package sorting;

import java.util.function.ToLongFunction;

import app.dao.CacheEntry;

/** Orders saved folders by the time they were saved. */
public final class TimestampKey implements ToLongFunction<CacheEntry> {
    @Override
    public long applyAsLong(CacheEntry entry) {
        return entry.timestamp;
    }
}
