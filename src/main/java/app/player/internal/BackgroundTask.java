/*
 * Runs one of two jobs chosen by kind. Kind 0 starts PlayerService with an action from
 * StringDecoder, using the Context target. Any other kind rebuilds the disk-browser Route for a
 * DiskBrowserViewModel target. The rebuild reads the saved playback state and finds the tab
 * holding the current file. It then scans that file's folder and builds a new Route with the
 * folder's items, its child list, a disk index and the play position. The result replaces the view
 * model's state and is sent through stateData.postValue so observers receive it.
 */
package app.player.internal;

import mapping.ChildListBuilder;
import mapping.IndexFinder;
import mapping.ItemMapper;
import strings.StringDecoder;
import state.ScanContext;
import app.crypto.StringTable;
import app.model.FileEntry;
import app.player2.DiskScanner;
import app.player2.KeyedCache;
import app.player2.PlaybackState;
import app.playback4.DiskBrowserViewModel;
import storage.FileScanner;
import routes.Route;
import routes.DiskTab;

import android.content.Context;
import android.content.Intent;

import com.fenleno.car.mp3carplayer.framework.service.PlayerService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

public final class BackgroundTask implements Runnable {
    /**
     * Chooses the job in run; every value other than 0 takes the view-model branch.
     */
    public final int kind;
    /**
     * Must be a Context for kind 0 and a DiskBrowserViewModel otherwise; any other type fails with
     * ClassCastException in run.
     */
    public final Object target;

    public BackgroundTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Context context = (Context)this.target;
                context.startService(new Intent(context, PlayerService.class).setAction(StringDecoder.decode(-61418032278190L, StringTable.table)));
                break;
            }
            default: {
                DiskBrowserViewModel playerViewModel = (DiskBrowserViewModel)this.target;
                String[] table = StringTable.table;
                Logger logger = DiskBrowserViewModel.logger;
                logger.debug(StringDecoder.decode(-97826470046382L, table));
                DiskScanner diskScanner = playerViewModel.diskScannerProvider.get();
                FileScanner fileScanner = playerViewModel.scanner;
                KeyedCache keyedCache = playerViewModel.keyedCache;
                PlaybackState playbackState = playerViewModel.playbackState;
                ItemMapper itemMapper = playerViewModel.itemMapper;
                // Bundles the collaborators; only its keyedCache and diskScanner are read later in
                // this method.
                ScanContext scanContext = new ScanContext(itemMapper, diskScanner, keyedCache, playbackState, fileScanner);
                // Starts from the current Route, which stays unchanged when there is no current
                // file, no matching tab, or the path is not a regular file with a parent.
                Route route = playerViewModel.state;
                String currentFile = playbackState.loadState().currentFile;
                if (currentFile != null) {
                    FileEntry entry = playbackState.getCurrentDisk();
                    int index;
                    // Mode 3 matches a tab by a key that prefixes the current file's path; other
                    // modes look up the tab of the saved current disk by equality.
                    if (playbackState.loadState().mode == 3) {
                        // Find the first tag whose key prefixes the current file.
                        index = 0;
                        while (true) {
                            // Running past the last tab without a prefix match gives -1, which
                            // leaves the Route as it was.
                            if (index >= route.items.size()) {
                                index = -1;
                                break;
                            }
                            List<DiskTab> tags = route.items;
                            if (currentFile.startsWith(tags.get(index).key)) {
                                DiskTab tag = tags.get(index);
                                // The matched tab, converted by ItemMapper, replaces the saved
                                // current disk as the entry used for scanning and caching.
                                entry = ItemMapper.toFileEntry(tag);
                                break;
                            }
                            index++;
                        }
                    } else {
                        List<DiskTab> tags = route.items;
                        String name = entry.getName();
                        String path = entry.getPath();
                        // indexOf depends on DiskTab equality, so a tab built from the same name
                        // and path must compare equal to an existing one, or the result is -1.
                        index = tags.indexOf(new DiskTab(name, path));
                    }
                    if (index >= 0) {
                        File file = new File(currentFile);
                        // Only an existing regular file continues; a missing path or a directory
                        // logs a warning and keeps the Route.
                        if (file.isFile()) {
                            File parentFile = file.getParentFile();
                            // A relative name with no directory part has no parent, so the rebuild
                            // is skipped.
                            if (parentFile != null) {
                                String folder = parentFile.getAbsolutePath();
                                ArrayList files = FileScanner.scan(folder, entry);
                                // Records, in the shared cache, which folder was scanned for this
                                // entry.
                                scanContext.keyedCache.entries.put(entry, folder);
                                int position = IndexFinder.findIndex(files, playbackState);
                                // This is a plain string prefix test; for example, folder
                                // /storage/A/music starts with disk path /storage/A.
                                boolean onDisk = folder.startsWith(entry.getPath());
                                DiskScanner scanner = scanContext.diskScanner;
                                if (!onDisk) {
                                    // Otherwise use the first disk that contains the folder, if any.
                                    for (FileEntry disk : scanner.disks) {
                                        if (folder.startsWith(disk.getPath())) {
                                            // index now points into scanner.disks rather than the
                                            // tab list; if no disk matches, the earlier tab index
                                            // is kept.
                                            index = scanner.disks.indexOf(disk);
                                            break;
                                        }
                                    }
                                } else {
                                    // Gives -1 if the entry is not among the scanned disks.
                                    index = scanner.disks.indexOf(entry);
                                }
                                List<DiskTab> tags = route.items;
                                ArrayList items = itemMapper.toBrowserItems(files);
                                ArrayList children = ChildListBuilder.build(folder, entry);
                                // The same position fills both of Route's last two arguments.
                                route = new Route(tags, items, children, index, position, position);
                            }
                        } else {
                            ScanContext.logger.warn(StringDecoder.decode(-66408784276142L, table));
                        }
                    }
                }
                // Assigned on every path, so an unchanged Route is also logged and posted again to
                // observers.
                playerViewModel.state = route;
                logger.debug(StringDecoder.decode(-97942434163374L, table), playerViewModel.state);
                playerViewModel.stateData.postValue(playerViewModel.state);
            }
        }
    }
}
