/*
 * Converts model types into browser rows and tabs. toBrowserItems reads two tables in full on each
 * call and keeps their path values in sets, so each row's mark is a set lookup rather than a
 * query. The other methods copy fields one to one.
 */
package mapping;

import app.dao.CacheEntry;
import app.dao.HistoryEntry;
import app.model.FileEntry;
import app.model.MediaItem;
import routes.BrowserItem;
import routes.DiskTab;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Turns folder listings, disks, saved folders and bookmarks into the browser's rows and tabs. A
 * file row is marked when it is bookmarked, a folder row when it is a saved folder.
 */
public final class ItemMapper {
    public final PlayerDatabase database;

    public ItemMapper(PlayerDatabase database) {
        this.database = database;
    }

    public static FileEntry toFileEntry(DiskTab tab) {
        return new FileEntry(tab.name, tab.key);
    }

    public ArrayList<BrowserItem> toBrowserItems(List<MediaItem> items) {
        HashSet<String> bookmarks = new HashSet<>();
        // Category values from the settings table mark file rows; title values from the track
        // table mark folder rows.
        for (Object entry : database.getSettingsDao().loadAll()) {
            bookmarks.add(((HistoryEntry) entry).category);
        }
        HashSet<String> savedFolders = new HashSet<>();
        for (Object entry : database.getTrackDao().loadAll()) {
            savedFolders.add(((CacheEntry) entry).title);
        }
        ArrayList<BrowserItem> rows = new ArrayList<>();
        for (MediaItem item : items) {
            // Whether a row is a folder is decided by the file system, so a path that no longer
            // exists becomes a file row.
            if (new File(item.key).isDirectory()) {
                // The last argument is always false here.
                rows.add(BrowserItem.ofFolder(item.value, item.key, savedFolders.contains(item.key), false));
            } else {
                rows.add(BrowserItem.ofFile(item.value, item.key, bookmarks.contains(item.key), false));
            }
        }
        return rows;
    }

    public List<DiskTab> toDiskTabs(List<FileEntry> disks) {
        ArrayList<DiskTab> tabs = new ArrayList<>();
        for (FileEntry disk : disks) {
            tabs.add(new DiskTab(disk.getName(), disk.getPath()));
        }
        return tabs;
    }

    /**
     * Saved folders as tabs: the entry's name and path.
     */
    public List<DiskTab> toFolderTabs(List<CacheEntry> folders) {
        ArrayList<DiskTab> tabs = new ArrayList<>();
        for (CacheEntry folder : folders) {
            // The folder's url becomes the tab name and its title the key, matching
            // toBrowserItems, which treats title as the folder path.
            tabs.add(new DiskTab(folder.url, folder.title));
        }
        return tabs;
    }

    /**
     * Bookmarks as marked file rows.
     */
    public static ArrayList<BrowserItem> fromHistory(List<HistoryEntry> entries) {
        ArrayList<BrowserItem> rows = new ArrayList<>();
        for (HistoryEntry entry : entries) {
            // label becomes the row's name and category its path, and the mark is always set.
            rows.add(BrowserItem.ofFile(entry.label, entry.category, true, false));
        }
        return rows;
    }
}
