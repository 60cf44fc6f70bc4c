package app.util;

import java.util.function.ToLongFunction;

import app.dao.CacheEntry;

/**
 * Sort key of saved folders (CacheEntry rows): their timestamp.
 */
public final class SizeComparator implements ToLongFunction<CacheEntry> {
    @Override
    public long applyAsLong(CacheEntry entry) {
        return entry.timestamp;
    }
}
