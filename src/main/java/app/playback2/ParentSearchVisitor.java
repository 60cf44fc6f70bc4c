/*
 * Walk visitor that finds the file just before target in the walker's order. Each visited file
 * overwrites found, and the walk stops on reaching target.
 */
package app.playback2;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import walk.FileWalkVisitor;
import walk.WalkResult;

/**
 * Walks in name order and keeps the last file seen before target in found. Directories that sort
 * after the target's folder and do not hold it are skipped.
 */
public final class ParentSearchVisitor implements FileWalkVisitor {
    public final String start;
    public final AtomicReference<String> found;
    public final File target;

    public ParentSearchVisitor(String start, AtomicReference<String> found, File target) {
        this.start = start;
        this.found = found;
        this.target = target;
    }

    @Override
    public WalkResult preVisitDirectory(File dir) {
        String path = dir.getAbsolutePath();
        // A directory that comes after start in name order cannot come before the target, so its
        // subtree is not walked.
        if (FileScanUtil.comparePaths(path, start) > 0 && !start.startsWith(path)) {
            return WalkResult.SKIP_SUBTREE;
        }
        return WalkResult.CONTINUE;
    }

    @Override
    public WalkResult visitFile(File file) {
        // If target is the first file, found keeps the value the caller set; if target is never
        // reached, found ends with the last file walked.
        if (file.equals(target)) {
            return WalkResult.TERMINATE;
        }
        found.set(file.getAbsolutePath());
        return WalkResult.CONTINUE;
    }
}
