/*
 * Handles a tap on an entry of the disk browser's current route. Without force, a folder entry
 * opens in place: its listing replaces the track list, and the current-track and selected indices
 * are recomputed. With force, or for a non-folder entry, the selected disk becomes current with
 * mode 1, the service plays item.path and voidEventData fires. Whatever happens, including an
 * out-of-range index, the route in viewModel.state is stored again and posted to stateData.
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
import state.LoggerHolder;
import storage.FileScanner;
import strings.StringDecoder;

public final class ItemSelectTask implements Runnable {
    public final DiskBrowserViewModel viewModel;
    public final int index;
    public final boolean force;

    public ItemSelectTask(DiskBrowserViewModel viewModel, int index, boolean force) {
        this.viewModel = viewModel;
        this.index = index;
        this.force = force;
    }

    @Override
    public final void run() {
        String[] table = StringTable.values;
        String message = StringDecoder.decode(-98144297626286L, table);
        Logger logger = DiskBrowserViewModel.logger;
        logger.debug(message);
        Route route = this.viewModel.state;
        // Only the upper bound is checked. An index at or past the end is just logged, and the
        // unchanged route is still republished below.
        if (route.stops.size() <= this.index) {
            String rangeMessage = StringDecoder.decode(-66821101136558L, table);
            LoggerHolder.LOG.info(rangeMessage, this.index);
        } else {
            BrowserItem item = route.stops.get(this.index);
            DiskTab group = route.selectedGroup();
            ItemMapper mapper = this.viewModel.itemMapper;
            FileEntry entry = ItemMapper.toFileEntry(group);
            PlaybackState playbackState = this.viewModel.playbackState;
            if (!force && item.folder) {
                String path = item.path;
                if (item.folder) {
                    ArrayList list = FileScanner.scan(path, entry);
                    // An empty folder leaves the route as it was. Only a non-empty listing is
                    // remembered for this disk in keyedCache and replaces the track list.
                    if (!list.isEmpty()) {
                        this.viewModel.keyedCache.entries.put(entry, path);
                        // Stays -1 unless the folder lies on the disk currently being played.
                        int currentTrackIndex = -1;
                        if (playbackState.getCurrentDisk().equals(entry)) {
                            currentTrackIndex = IndexFinder.findCurrentIndex(list, playbackState);
                        }
                        int selectedIndex = currentTrackIndex;
                        // When the folder holds the current item, selection goes to the first
                        // child whose value equals route.lastLegName(). Otherwise, or with no
                        // match, selection stays on the current track.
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
                        // The tab list and tab index are kept because the disk does not change;
                        // only the tracks, the breadcrumb and the indices are replaced.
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
                // Mode 1 is the same value ToggleFolderTask uses when it moves playback back onto
                // a disk. The saved-folders path uses 3.
                playbackState.setCurrentDisk(entry, 1);
                this.viewModel.serviceController.playFolder(item.path);
                // Posted with a null payload; observers act only on the arrival of the event.
                this.viewModel.voidEventData.postValue(new SingleEvent<>(null));
            }
        }
        // Runs on every path, so observers always get a post even when the route is unchanged.
        this.viewModel.state = route;
        logger.debug(StringDecoder.decode(-98260261743278L, table), this.viewModel.state);
        this.viewModel.stateData.postValue(this.viewModel.state);
    }
}
