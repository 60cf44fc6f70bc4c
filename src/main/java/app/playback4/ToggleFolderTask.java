/*
 * Acts on the disk browser's current route. A folder item at index is toggled in the store and
 * replaced in place: after adding, the new item's first flag is true; after removing, it is false.
 * If the removed folder held the file being played in mode 3, playback moves to the disk whose
 * path prefixes that file and stops. The route is always reposted with enabled set, then an index
 * event names index, even when index was out of range, not a folder or nothing changed.
 */
package app.playback4;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import app.dao.CacheEntry;
import app.player2.DiskScanner;
import app.player2.PlaybackState;
import app.player2.RecentDiskStore;
import app.model.FileEntry;
import routes.BrowserItem;
import routes.Route;

/**
 * Adds the folder at index to recentDiskStore, or removes it when the store's profileId already has a row
 * for that path.
 */
public final class ToggleFolderTask implements Runnable {

    public final DiskBrowserViewModel viewModel;
    public final int index;

    public ToggleFolderTask(DiskBrowserViewModel viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final void run() {
        DiskScanner diskScanner = this.viewModel.diskScannerProvider.get();
        Route route = this.viewModel.state;
        List<BrowserItem> stops = route.stops;
        // Both bounds are checked. Out of range, only the repost and the index event below happen.
        if (this.index < stops.size() && this.index >= 0) {
            BrowserItem item = stops.get(this.index);
            if (item.folder) {
                RecentDiskStore store = this.viewModel.recentDiskStore;
                String path = item.path;
                // The lookup by path picks the direction: an existing row means remove, no row
                // means add.
                CacheEntry existing = store.findTrack(path);
                PlayerDatabase database = store.database;
                String name = item.name;
                if (existing != null) {
                    database.getTrackDao().deleteByKey(path, store.profileId);
                    BrowserItem newItem = BrowserItem.ofFolder(name, path, false, false);
                    // Mutates route.stops in place, the same list the current state holds, instead
                    // of building a new Route.
                    stops.set(this.index, newItem);
                    PlaybackState state = this.viewModel.playbackState;
                    // the removed folder was being played: switch back to the disk holding it
                    if (state.loadState().mode == 3 && state.loadState().currentFile != null
                            && state.loadState().currentFile.startsWith(path)) {
                        // The first disk whose path prefixes the current file wins. If none
                        // matches, the disk is not changed and playback is not stopped.
                        Iterator iterator = diskScanner.disks.iterator();
                        while (iterator.hasNext()) {
                            FileEntry entry = (FileEntry) iterator.next();
                            if (state.loadState().currentFile.startsWith(entry.getPath())) {
                                state.setCurrentDisk(entry, 1);
                                this.viewModel.serviceController.stopPlayback();
                                break;
                            }
                        }
                    }
                } else {
                    File folder = new File(path);
                    // Only an existing directory is added. Otherwise the item and the store are
                    // left unchanged.
                    if (folder.exists() && folder.isDirectory()) {
                        String folderName = folder.getName();
                        String folderPath = folder.getPath();
                        // The row stores the folder name, the path, the current time and the
                        // store's profileId; deletion keys on the same profileId.
                        CacheEntry entry = new CacheEntry(folderName, folderPath, new Date(), store.profileId);
                        database.getTrackDao().insert(entry);
                        BrowserItem newItem = BrowserItem.ofFolder(name, path, true, false);
                        stops.set(this.index, newItem);
                    }
                }
            }
        }
        this.viewModel.state = route;
        route.enabled = true;
        this.viewModel.stateData.postValue(route);
        MutableLiveData<SingleEvent<Integer>> indexEvents = this.viewModel.indexEventData;
        // Posted on every run, after the route update, carrying the tapped index.
        indexEvents.postValue(new SingleEvent<>(this.index));
    }
}
