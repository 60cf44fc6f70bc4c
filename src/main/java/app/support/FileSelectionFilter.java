/*
 * Accepts regular files whose extension FileUtils recognises, checking for images or audio
 * depending on mode.
 */
package app.support;

import java.io.File;
import java.io.FileFilter;

/**
 * Mode 1 accepts image files (folder cover candidates); any other mode accepts media files.
 */
public final class FileSelectionFilter implements FileFilter {
    public final int mode;

    public FileSelectionFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean accept(File file) {
        // Directories and missing paths are rejected before any name check, so a folder named
        // "x.mp3" never passes.
        if (!file.isFile()) {
            return false;
        }
        return mode == 1 ? FileUtils.isImageFile(file.getName()) : FileUtils.isMediaFile(file.getName());
    }
}
