/*
 * Static helpers for the name-ordered directory walks: a three-way path comparison and the states
 * a walk can be in.
 */
package app.playback2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared pieces of the walks that find the file after (FileScanVisitor) or before
 * (ParentSearchVisitor) a file.
 */
public final class FileScanUtil {
    public static final Logger log = LoggerFactory.getLogger(FileScanUtil.class);

    private FileScanUtil() {
    }

    /**
     * Sign of the name order of two paths: negative when first comes before second.
     */
    public static int comparePaths(String first, String second) {
        // String.compareTo orders by UTF-16 code unit, so "/m/B" sorts before "/m/a"; signum
        // reduces the result to -1, 0 or 1.
        return Integer.signum(first.compareTo(second));
    }

    public enum ScanState {
        START,
        ASCEND,
        DESCEND,
        FOUND,
        DONE
    }
}
