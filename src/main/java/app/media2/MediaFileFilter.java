/*
 * Filename filter with two modes: mode 0 accepts names that FileUtils treats as media files, and
 * any other mode accepts names starting with ".ae". The directory argument is ignored.
 */
package app.media2;

import app.support.FileUtils;

import java.io.File;
import java.io.FilenameFilter;

public final class MediaFileFilter implements FilenameFilter {
    public final int mode;

    @Override
    public boolean accept(File dir, String filename) {
        switch (mode) {
            case 0:
                return FileUtils.isMediaFile(filename);
            default:
                return filename.startsWith(".ae");
        }
    }

    public MediaFileFilter(int mode) {
        this.mode = mode;
    }
}
