/*
 * Each method's WalkResult decides whether the walker enters, passes over, or stops at the entry.
 */
package walk;

import java.io.File;

/**
 * Callbacks of {@link support.FileTreeWalker#walk}: one per directory before its entries, one per
 * media file.
 */
public interface FileWalkVisitor {
    WalkResult preVisitDirectory(File dir);

    WalkResult visitFile(File file);
}
