/*
 * Works like PathSearch, with two differences: the caller sets the match limit, and only a file
 * exactly equal to targetPath sets found. That file is recorded as the first match. Directories
 * that are not string prefixes of the target are pruned while nothing has been found. Matches and
 * the count go into caller-owned containers, so results survive the walk.
 */
package app.player2;

import walk.FileWalkVisitor;
import walk.WalkResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PathSearchLimited implements FileWalkVisitor {

    public final File root;

    public final String targetPath;

    public final boolean[] found;

    public final List matches;

    public final int[] count;

    public final int limit;

    public PathSearchLimited(File root,
            String targetPath,
            boolean[] found,
            ArrayList matches,
            int[] count,
            int limit) {
        this.root = root;
        this.targetPath = targetPath;
        this.found = found;
        this.matches = matches;
        this.count = count;
        this.limit = limit;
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
        // An exact match sets found before the check below, so this same file is added straight
        // away.
        if (file.getAbsolutePath().equals(targetPath)) {
            found[0] = true;
        }
        if (found[0]) {
            matches.add(file.getAbsolutePath());
            count[0]++;
            // If count starts at 0 and limit is 3, adding the third path returns TERMINATE; a
            // limit of 1 or less stops after the first match.
            if (count[0] < limit) {
                return WalkResult.CONTINUE;
            }
            return WalkResult.TERMINATE;
        }
        return WalkResult.CONTINUE;
    }
}
