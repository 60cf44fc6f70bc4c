/*
 * Rebuilds the disk browser from scratch and publishes a new Route through stateData. First it
 * rescans the disks and runs a RefreshTask over track history, with a cutoff thirty days back, in
 * one database transaction. The disk to show is the one stored in playback state; if that is gone,
 * the disk whose path prefixes the saved current file; otherwise the first disk. With no disks at
 * all, a decoded fallback path is used with a null entry. When the chosen path is a file, its
 * parent folder is listed and the file's position becomes the current track.
 */
package app.playback4;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;

import app.crypto.StringTable;
import javax.inject.Provider;
import app.player2.DiskScanner;
import app.player2.PlaybackState;
import app.player2.RefreshTask;
import app.player2.TrackHistory;
import mapping.ChildListBuilder;
import mapping.IndexFinder;
import mapping.ItemMapper;
import app.model.FileEntry;
import routes.Route;
import state.ScanContext;
import storage.FileScanner;
import strings.StringDecoder;

public final class DirectoryRefreshTask implements Runnable {
    public final DiskBrowserViewModel viewModel;

    public DirectoryRefreshTask(DiskBrowserViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        Provider<DiskScanner> diskScannerProvider = this.viewModel.diskScannerProvider;
        diskScannerProvider.get().scanDisks();
        // thirty days back
        Date date = new Date(new Date().getTime() - 2592000000L);
        TrackHistory history = this.viewModel.trackHistory;
        history.database.runInTransaction(new RefreshTask(history, date));
        DiskScanner diskScanner = diskScannerProvider.get();
        PlaybackState playbackState = this.viewModel.playbackState;
        ScanContext actions = new ScanContext(this.viewModel.itemMapper, diskScanner,
                this.viewModel.keyedCache, playbackState, this.viewModel.scanner);
        ArrayList disks = diskScanner.disks;
        FileEntry entry = playbackState.getCurrentDisk();
        String path = playbackState.loadState().currentFile;
        int diskIndex = disks.indexOf(entry);
        int currentTrack = -1;
        // the stored disk is gone: look for the disk that holds the current file
        if (diskIndex == -1 && path != null) {
            Iterator iterator = disks.iterator();
            while (iterator.hasNext()) {
                FileEntry candidate = (FileEntry) iterator.next();
                // Prefix match, first disk in list order wins: a disk at /storage/ABCD matches the
                // current file /storage/ABCD/music/a.mp3.
                if (path.startsWith(candidate.getPath())) {
                    diskIndex = disks.indexOf(candidate);
                    entry = candidate;
                    break;
                }
            }
        }
        // Reached both when the disk list has no match at all and when no saved path was available
        // to search with.
        if (diskIndex < 0) {
            Logger logger = ScanContext.logger;
            if (!disks.isEmpty()) {
                logger.warn(StringDecoder.decode(-66090956696238L, StringTable.values));
                entry = (FileEntry) disks.get(0);
                path = entry.getPath();
                diskIndex = 0;
            } else {
                logger.warn(StringDecoder.decode(-66297115126446L, StringTable.values));
                path = StringDecoder.decode(-66400194341550L, StringTable.values);
                entry = null;
            }
        } else if (path == null || !new File(path).exists()) {
            path = entry.getPath();
        }
        File file = new File(path);
        // A file path lists its containing folder; a directory path is listed as it stands.
        String folderPath = file.isFile() ? file.getParent() : file.getAbsolutePath();
        ArrayList list = FileScanner.scan(folderPath, entry);
        if (file.isFile()) {
            path = file.getParent();
            currentTrack = IndexFinder.findCurrentIndex(list, playbackState);
            // Remembers the opened folder for this disk, so that NavigateToItemTask can reopen it
            // when the user switches back to this tab.
            actions.keyedCache.entries.put(entry, path);
        }
        ItemMapper itemMapper = actions.itemMapper;
        List items = itemMapper.toDiskTabs(disks);
        ArrayList tracks = itemMapper.toBrowserItems(list);
        ArrayList breadcrumb = ChildListBuilder.build(path, entry);
        // The selected item follows the current track, clamped so that -1 (no current track)
        // becomes 0.
        int itemIndex = Math.max(currentTrack, 0);
        // The route is also stored in viewModel.state, because every later task starts from that
        // field.
        Route route = this.viewModel.state = new Route(items, tracks, breadcrumb, diskIndex, currentTrack, itemIndex);
        this.viewModel.stateData.postValue(route);
    }
}
