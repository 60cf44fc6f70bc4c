/*
 * Pairs a directory with a FileIterator built on first use. FileTreeWalker peeks the same node
 * once per entry, so the listing must happen only once; otherwise each peek would restart the
 * directory from its first entry.
 */
package walk;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/**
 * A directory on a walk's stack. Its entries are sorted by name, descending when reverse is set,
 * and listed once: children() hands back the same iterator on every call.
 */
public final class DirectoryNode {
    public final File dir;
    public final boolean reverse;
    public FileIterator iterator;

    public DirectoryNode(File dir) {
        this(dir, false);
    }

    public DirectoryNode(File dir, boolean reverse) {
        this.dir = dir;
        this.reverse = reverse;
    }

    public FileIterator children() {
        if (iterator == null) {
            File[] files = dir.listFiles();
            // listFiles returns null for an unreadable or vanished directory; an empty array makes
            // such a directory look empty instead of throwing in the sort.
            if (files == null) {
                files = new File[0];
            }
            // A null comparator sorts by File's natural order, comparing path names; reverseOrder
            // gives the descending order.
            Arrays.sort(files, reverse ? Collections.reverseOrder() : null);
            iterator = new FileIterator(files);
        }
        return iterator;
    }
}
