/*
 * Walks the tree with an explicit stack of DirectoryNode entries instead of recursion. Each node
 * holds a listing that is built on first use, sorted, and consumed one entry per loop pass. The
 * visitor's WalkResult steers the walk. CONTINUE on a directory pushes it so it is entered next.
 * Any other answer on a directory leaves it unentered. TERMINATE from either callback ends the
 * whole walk at once.
 */
package support;

import app.support.FileUtils;

import java.io.File;
import java.util.ArrayDeque;

import walk.DirectoryNode;
import walk.FileIterator;
import walk.FileWalkVisitor;
import walk.WalkResult;

/**
 * Depth-first walk of a directory tree in name order (descending with reverse). The visitor sees
 * each directory before its entries, the root included, and the media files only (by
 * FileUtils.isMediaFile, as the browser lists them); directories deeper than maxDepth below the
 * root are not entered.
 */
public final class FileTreeWalker {
    private FileTreeWalker() {
    }

    public static void walk(File root, int maxDepth, boolean reverse, FileWalkVisitor visitor) {
        // A root that is not a directory, or one the visitor does not continue into, ends the walk
        // before any entry is visited.
        if (!root.isDirectory() || visitor.preVisitDirectory(root) != WalkResult.CONTINUE) {
            return;
        }
        ArrayDeque<DirectoryNode> stack = new ArrayDeque<>();
        stack.push(new DirectoryNode(root, reverse));
        while (!stack.isEmpty()) {
            // peek leaves the parent on the stack, and children() returns the same iterator each
            // time, so the listing resumes where the previous pass stopped.
            FileIterator files = stack.peek().children();
            if (!files.hasNext()) {
                stack.pop();
                continue;
            }
            File file = files.next();
            WalkResult result;
            if (file.isDirectory()) {
                // The stack holds the root plus one node per entered level. With maxDepth 1, a
                // child of the root (stack size 1) is entered, but its subdirectories (size 2) are
                // skipped without a preVisitDirectory call; with maxDepth 0 no subdirectory is
                // visited.
                if (stack.size() > maxDepth) {
                    continue;
                }
                result = visitor.preVisitDirectory(file);
                if (result == WalkResult.CONTINUE) {
                    stack.push(new DirectoryNode(file, reverse));
                }
            } else if (file.isFile() && FileUtils.isMediaFile(file.getName())) {
                result = visitor.visitFile(file);
            } else {
                continue;
            }
            // Only TERMINATE stops the walk from here, even midway through a directory; for a
            // file, SKIP_SUBTREE acts like CONTINUE.
            if (result == WalkResult.TERMINATE) {
                return;
            }
        }
    }
}
