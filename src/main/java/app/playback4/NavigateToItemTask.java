/*
 * Switches the disk browser to the tab at index. Reselecting the tab that is already selected
 * reloads that disk from its root. Choosing another tab reopens the folder remembered in
 * keyedCache for that disk, or the disk root if none is usable. In both cases the listing becomes
 * the track list, the current track is located when this disk is the one playing, and the route's
 * tab index becomes index. The route is then stored and posted.
 */
package app.playback4;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.player2.PlaybackState;
import mapping.ChildListBuilder;
import mapping.IndexFinder;
import mapping.ItemMapper;
import app.model.FileEntry;
import routes.DiskTab;
import routes.Route;
import storage.FileScanner;
import utils.AppUtils;

public final class NavigateToItemTask implements Runnable {

    public final DiskBrowserViewModel viewModel;
    public final int index;

    public NavigateToItemTask(DiskBrowserViewModel viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final void run() {
        Route route = this.viewModel.state;
        // An out-of-range index republishes the route unchanged. The integrity check still
        // runs.
        if (this.index >= 0 && this.index < route.items.size()) {
            DiskTab tab = route.items.get(this.index);
            ItemMapper mapper = this.viewModel.itemMapper;
            FileEntry entry = ItemMapper.toFileEntry(tab);
            // Tabs are compared after conversion to FileEntry, using FileEntry equality.
            FileEntry selectedEntry = ItemMapper.toFileEntry(route.selectedGroup());
            if (entry.equals(selectedEntry)) {
                // Reselecting the current tab always goes to the disk root and ignores keyedCache.
                String path = entry.getPath();
                ArrayList list = FileScanner.scan(path, entry);
                PlaybackState playbackState = this.viewModel.playbackState;
                int currentTrackIndex = -1;
                if (playbackState.getCurrentDisk().equals(entry)) {
                    currentTrackIndex = IndexFinder.findCurrentIndex(list, playbackState);
                }
                ArrayList tracks = mapper.toBrowserItems(list);
                ArrayList breadcrumb = ChildListBuilder.build(entry.getPath(), entry);
                List<DiskTab> items = route.items;
                // The new tab index is the tapped index, not the old route's index.
                int routeIndex = this.index;
                route = new Route(items, tracks, breadcrumb, routeIndex, currentTrackIndex);
            } else {
                // Switching to another tab restores the folder last remembered for that disk in
                // keyedCache, if there is one.
                String target = (String) this.viewModel.keyedCache.entries.get(entry);
                if (target != null) {
                    File file = new File(target);
                    // fall back to the disk root when the remembered folder is no longer usable
                    if (!file.exists() || (!(file.isDirectory() && file.listFiles() != null) && !file.isFile())) {
                        // The remembered path is kept only if it exists and is either a regular
                        // file or a directory that lists. A missing path, or a directory whose
                        // listFiles returns null, falls back to the root.
                        target = entry.getPath();
                    }
                } else {
                    target = entry.getPath();
                }
                // Unlike OpenChildTask, this path reads keyedCache but never writes to it.
                ArrayList list = FileScanner.scan(target, entry);
                PlaybackState playbackState = this.viewModel.playbackState;
                int currentTrackIndex = -1;
                if (playbackState.getCurrentDisk().equals(entry)) {
                    currentTrackIndex = IndexFinder.findCurrentIndex(list, playbackState);
                }
                ArrayList tracks = mapper.toBrowserItems(list);
                ArrayList breadcrumb = ChildListBuilder.build(target, entry);
                List<DiskTab> items = route.items;
                int routeIndex = this.index;
                route = new Route(items, tracks, breadcrumb, routeIndex, currentTrackIndex);
            }
        }
        this.viewModel.state = route;
        this.viewModel.stateData.postValue(route);
        // Runs after publishing, on every run, including runs where the index was out of range.
        AppUtils.validate(this.viewModel.getApplication());
    }
}
