/*
 * Handles a tap on an entry of the saved-folders route held in viewModel.state. Without force, a
 * folder entry opens in place: its listing replaces the track list, and the current-track and
 * selected indices are recomputed. An empty folder leaves the route unchanged. With force, or for
 * a non-folder entry, the group's disk becomes current with mode 3, the service plays item.path
 * and pendingEvent fires. Either way, the resulting route is stored and posted to stateLive.
 */
package app.playback4;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

import app.crypto.StringTable;
import app.player2.DiskScanner;
import app.player2.PlaybackState;
import mapping.ChildListBuilder;
import mapping.IndexFinder;
import mapping.ItemMapper;
import app.model.FileEntry;
import app.model.MediaItem;
import routes.BrowserItem;
import routes.DiskTab;
import routes.Route;
import storage.FileScanner;
import strings.StringDecoder;

public final class ItemPlayTask implements Runnable {

    public final SavedFoldersViewModel viewModel;
    public final int index;
    public final boolean force;

    public ItemPlayTask(SavedFoldersViewModel viewModel, int index, boolean force) {
        this.viewModel = viewModel;
        this.index = index;
        this.force = force;
    }

    @Override
    public final void run() {
        String[] table = StringTable.values;
        String message = StringDecoder.decode(-94957431892654L, table);
        Logger logger = SavedFoldersViewModel.LOG;
        logger.debug(message);
        Route route = this.viewModel.state;
        // index must be a valid position in route.stops; otherwise get throws
        // IndexOutOfBoundsException.
        BrowserItem item = route.stops.get(this.index);
        DiskTab group = route.selectedGroup();
        ItemMapper mapper = this.viewModel.itemMapper;
        FileEntry entry = ItemMapper.toFileEntry(group);
        PlaybackState playbackState = this.viewModel.playbackState;
        if (!force && item.folder) {
            String path = item.path;
            if (item.folder) {
                ArrayList list = FileScanner.scan(path, entry);
                if (!list.isEmpty()) {
                    int currentTrackIndex = -1;
                    // The current track is looked up only when this folder sits on the disk being
                    // played; otherwise it stays -1.
                    if (playbackState.getCurrentDisk().equals(entry)) {
                        currentTrackIndex = IndexFinder.findCurrentIndex(list, playbackState);
                    }
                    int selectedIndex = currentTrackIndex;
                    // Selection moves to the first listed item whose value equals
                    // route.lastLegName(). With no match, it keeps the current-track index.
                    if (item.containsCurrent) {
                        for (int k = 0; k < list.size(); k++) {
                            if (((MediaItem) list.get(k)).value.equals(route.lastLegName())) {
                                selectedIndex = k;
                                break;
                            }
                        }
                    }
                    ArrayList tracks = mapper.toBrowserItems(list);
                    ArrayList breadcrumb = ChildListBuilder.build(path, entry);
                    List<DiskTab> items = route.items;
                    int routeIndex = route.index;
                    // The disk tabs and the tab index carry over; only the tracks, the breadcrumb
                    // and the two indices change.
                    route = new Route(items, tracks, breadcrumb, routeIndex, currentTrackIndex, selectedIndex);
                }
            } else {
                File file = new File(path);
                if (file.getParentFile() != null && file.getParentFile().listFiles() != null) {
                    ArrayList breadcrumb = ChildListBuilder.build(file.getParent(), entry);
                    List<BrowserItem> stops = route.stops;
                    int routeIndex = route.index;
                    List<DiskTab> items = route.items;

                    route = new Route(items, stops, breadcrumb, routeIndex, index);
                }
            }
        } else {
            DiskScanner diskScanner = this.viewModel.diskScannerProvider.get();
            // Mode 3 is the value ToggleFolderTask checks before moving playback back to a disk
            // when a saved folder is removed; ItemSelectTask uses mode 1 here.
            playbackState.setCurrentDisk(entry, 3);
            String path = item.path;
            this.viewModel.serviceController.playFolder(path);
            // The event carries null; only its arrival matters to observers.
            this.viewModel.pendingEvent.postValue(new SingleEvent<>(null));
        }
        // On the play path, route is still the unchanged current state, so the same route is
        // reposted.
        this.viewModel.state = route;
        logger.debug(StringDecoder.decode(-95073396009646L, table), this.viewModel.state);
        this.viewModel.stateLive.postValue(this.viewModel.state);
    }
}
