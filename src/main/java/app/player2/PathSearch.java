/*
 * A walk visitor that collects up to five file paths once the walk reaches targetPath. Until then,
 * it skips directories whose path is not a string prefix of the target. found becomes true when
 * the walk enters a directory equal to the target or sees a file starting with it. found and count
 * are caller-owned one-element arrays, so the caller reads the results after the walk.
 */
package app.player2;

import walk.FileWalkVisitor;
import walk.WalkResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PathSearch implements FileWalkVisitor {

    public final File root;

    public final String targetPath;

    public final boolean[] found;

    public final List matches;

    public final int[] count;

    public final int limit;

    public PathSearch(File root,
            String targetPath,
            boolean[] found,
            ArrayList matches,
            int[] count) {
        this.root = root;
        this.targetPath = targetPath;
        this.found = found;
        this.matches = matches;
        this.count = count;
        this.limit = 5;
    }

    @Override
    public final WalkResult preVisitDirectory(File file) {
        if (root.isDirectory() && targetPath.equals(file.getAbsolutePath())) {
            found[0] = true;
            return WalkResult.CONTINUE;
        }

        if (!found[0] && !targetPath.startsWith(file.getAbsolutePath())) {
            return WalkResult.SKIP_SUBTREE;
        }

        return WalkResult.CONTINUE;
    }

    @Override
    public final WalkResult visitFile(File file) {
        if (found[0]) {
            matches.add(file.getAbsolutePath());
            count[0]++;
            if (count[0] < limit) {
                return WalkResult.CONTINUE;
            }
            return WalkResult.TERMINATE;
        }
        // The file that first matches the prefix sets found but is not added itself; only later
        // files become matches.
        if (file.getAbsolutePath().startsWith(targetPath)) {
            found[0] = true;
        }
        return WalkResult.CONTINUE;
    }
}
