/*
 * Runs one of two jobs as a Runnable. Type 0 scrolls a playlist panel's list to its stored
 * position. Any other type rebuilds a saved-folders view model's Route. It runs a store task with
 * a cutoff date, reads the available tracks, and picks a track index from the playback mode. It
 * then scans that track's folder and posts the resulting Route to the model's live data.
 */
package app.player.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import app.dao.CacheEntry;
import app.playback4.SavedFoldersViewModel;
import app.player2.PlaybackState;
import app.player2.RecentDiskStore;
import mapping.ChildListBuilder;
import mapping.IndexFinder;
import mapping.ItemMapper;
import app.model.FileEntry;
import routes.Route;
import storage.FileScanner;
import scrolling.ScrollHelper;
import sorting.TimestampKey;

/**
 * Runs one of two jobs chosen by type. Type 0 needs a PlaylistPanelFragment target and any other type
 * needs a SavedFoldersViewModel; a mismatched target fails with ClassCastException.
 */
public final class BackgroundTask implements Runnable {
    public final int type;
    public final Object target;

    public BackgroundTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                PlaylistPanelFragment panel = (PlaylistPanelFragment) target;
                ScrollHelper.scrollTo(panel.playlistView, panel.scrollPosition);
                return;
            default:
                final SavedFoldersViewModel playerViewModel2 = (SavedFoldersViewModel) target;
                // thirty days back from now
                long cutoffTime = new Date().getTime() - 2592000000L;
                Date cutoff = new Date(cutoffTime);
                final RecentDiskStore recentDiskStore = playerViewModel2.recentDiskStore;
                app.player2.BackgroundTask storeTask = new app.player2.BackgroundTask(recentDiskStore, 0, cutoff);
                // The store task runs in a database transaction before getAvailableTracks, so the
                // list read next reflects what the task changed.
                recentDiskStore.database.runInTransaction(storeTask);
                final List availableTracks = recentDiskStore.getAvailableTracks();
                int trackIndex = -1;
                final PlaybackState playbackState = playerViewModel2.playbackState;
                int mode = playbackState.loadState().mode;
                String currentFile = playbackState.loadState().currentFile;
                // With no tracks the index stays -1. In any mode but 3 the first track is chosen,
                // and mode 3 searches for the track matching the current disk's name.
                if (!availableTracks.isEmpty()) {
                    if (mode != 3) {
                        trackIndex = 0;
                    } else {
                        final CacheEntry currentTrack = recentDiskStore.findTrack(playbackState.getCurrentDisk().getName());
                        if (currentTrack != null) {
                            // Binary search needs availableTracks sorted by the TimestampKey
                            // value. An absent track gives a negative insertion point such as -3,
                            // which takes the empty branch below just as -1 does.
                            trackIndex = Collections.binarySearch(availableTracks, currentTrack, Comparator.comparingLong(new TimestampKey()));
                        }
                    }
                }
                final ItemMapper itemMapper = playerViewModel2.itemMapper;
                if (trackIndex >= 0) {
                    final CacheEntry cacheEntry = (CacheEntry) availableTracks.get(trackIndex);
                    final FileEntry diskInfo = new FileEntry(cacheEntry.url, cacheEntry.title);
                    final FileScanner folderScanner = playerViewModel2.folderScanner;
                    String folderPath;
                    // In mode 3 with a saved path, browsing starts at that file's folder, or at
                    // the path itself when it is a directory.
                    if (currentFile != null && mode == 3) {
                        final File file = new File(currentFile);
                        folderPath = file.isFile() ? file.getParent() : file.getAbsolutePath();
                        final ArrayList scannedFiles = folderScanner.scan(folderPath, diskInfo);
                        int fileIndex;
                        if (file.isFile()) {
                            // currentFile now holds the parent folder for the child list, and the
                            // file's position is looked up among the scanned files.
                            currentFile = file.getParent();
                            fileIndex = IndexFinder.findIndex(scannedFiles, playbackState);
                        } else {
                            fileIndex = -1;
                        }
                        // The scroll position is clamped to at least 0: a directory path gives a
                        // fileIndex of -1 but a scroll of 0.
                        playerViewModel2.state = new Route(itemMapper.toFolderTabs(availableTracks), itemMapper.toBrowserItems(scannedFiles), ChildListBuilder.build(currentFile, diskInfo), trackIndex, fileIndex, Math.max(fileIndex, 0));
                    }
                    else {
                        playerViewModel2.state = new Route(itemMapper.toFolderTabs(availableTracks), itemMapper.toBrowserItems(folderScanner.scan(cacheEntry.title, diskInfo)), ChildListBuilder.build(diskInfo.getPath(), diskInfo), trackIndex, -1, 0);
                    }
                }
                else {
                    // With no usable track, folder tabs still come from the full list, but the
                    // browser items and child list are empty.
                    playerViewModel2.state = new Route(itemMapper.toFolderTabs(availableTracks), itemMapper.toBrowserItems(new ArrayList()), new ArrayList(), trackIndex, -1, 0);
                }
                // postValue lets this background thread publish the Route; observers receive it
                // later on the main thread.
                playerViewModel2.stateLive.postValue((Route) playerViewModel2.state);
                return;
        }
    }
}
