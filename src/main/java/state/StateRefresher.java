/*
 * Takes the previous Route and returns a new one: tabs from the current disks, then, if the
 * selected tab still exists, the folder listing, the playing row and the kept navigation. The
 * order matters: the tab index is found before any scan, and the playing row is searched for only
 * in the fresh listing.
 */
package state;

import java.util.ArrayList;
import java.util.List;

import app.model.FileEntry;
import app.player2.DiskScanner;
import app.player2.PlaybackState;
import mapping.IndexFinder;
import mapping.ItemMapper;
import routes.Route;
import routes.DiskTab;
import storage.FileScanner;

/**
 * Rebuilds the disk browser's route for the current disks and playback state: the disk tabs, the
 * listing of the folder shown (the last breadcrumb) with fresh flags, and the playing row. The
 * selected tab, the breadcrumb and the selected row are kept.
 */
public final class StateRefresher {
    public final DiskScanner diskScanner;
    public final PlaybackState playbackState;
    public final FileScanner fileScanner;
    public final ItemMapper itemMapper;

    public StateRefresher(DiskScanner diskScanner, PlaybackState playbackState,
            FileScanner fileScanner, ItemMapper itemMapper) {
        this.diskScanner = diskScanner;
        this.playbackState = playbackState;
        this.fileScanner = fileScanner;
        this.itemMapper = itemMapper;
    }

    public Route refresh(Route route) {
        List<DiskTab> items = this.itemMapper.toDiskTabs(this.diskScanner.disks);
        DiskTab group = route == null ? null : route.selectedGroup();
        // indexOf uses DiskTab.equals, which compares only the key, so a disk whose name changed
        // still matches; for example, tabs [A, B] with B selected give 1.
        int index = group == null ? -1 : items.indexOf(group);
        // The disk shown is gone (or nothing was shown yet): an empty listing under the new tabs.
        if (index < 0) {
            return new Route(items, new ArrayList(), new ArrayList(), -1, -1);
        }
        FileEntry disk = ItemMapper.toFileEntry(group);
        // The last breadcrumb's name is the directory FileScanner.scan reads; a missing folder
        // yields an empty listing rather than an error.
        ArrayList list = FileScanner.scan(route.lastLegName(), disk);
        int current = -1;
        // The playing row is looked for only on the disk the player is using; on any other disk it
        // stays -1.
        if (disk.equals(this.playbackState.getCurrentDisk())) {
            current = IndexFinder.findCurrentIndex(list, this.playbackState);
        }
        // The six-argument Route also keeps the old breadcrumb and selected row; only the tabs,
        // the rows and the playing row are fresh.
        return new Route(items, this.itemMapper.toBrowserItems(list), route.legs, index, current,
                route.selectedRow);
    }
}
