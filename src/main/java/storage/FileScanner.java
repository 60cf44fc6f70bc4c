/*
 * Reads a folder from the file system, sorts its entries and keeps the folders and the files that
 * the media filter accepts, each as a MediaItem of absolute path and name. scan is static and
 * holds no state, and scanFiles is the instance route to it. lastPath is separate state that only
 * saveLastPath sets.
 */
package storage;

import app.media2.MediaFileFilter;
import app.model.FileEntry;
import app.model.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists one folder of a disk for the browser: each folder and media file as a MediaItem keyed by
 * its path and valued by its name, in the name order the player's queue walks in.
 */
public final class FileScanner {
    /** Folders are listed, and of the files only those the player reads. */
    public static final MediaFileFilter MEDIA = new MediaFileFilter(0);
    public String lastPath;

    /**
     * An unreadable or missing folder gives an empty list.
     */
    public static ArrayList<MediaItem> scan(String dir, FileEntry disk) {
        ArrayList<MediaItem> items = new ArrayList<>();
        // listFiles returns null when dir is not a readable folder, and that is where the empty
        // result comes from.
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return items;
        }
        // File order compares full paths, and all entries share one parent, so this sorts by name;
        // folders and files stay mixed in that single order.
        Arrays.sort(files);
        for (File file : files) {
            // Directories are kept without the filter; a file must both be a regular file and pass
            // MEDIA with its parent and name.
            if (file.isDirectory() || (file.isFile() && MEDIA.accept(file.getParentFile(), file.getName()))) {
                items.add(new MediaItem(file.getAbsolutePath(), file.getName()));
            }
        }
        return items;
    }

    public ArrayList<MediaItem> scanFiles(String dir, FileEntry disk) {
        return scan(dir, disk);
    }

    /**
     * Remembers the folder a file was last moved to.
     */
    public void saveLastPath(String path) {
        lastPath = path;
    }
}
