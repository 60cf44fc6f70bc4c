/*
 * Opens one of the folders in route.legs on the disk of the selected tab. The folder at index is
 * listed. A non-empty listing is remembered in keyedCache for that disk and becomes the new track
 * list, with a breadcrumb built from the folder's path. A null legs list, an index past its end or
 * an empty folder leaves the route as it was. The route is then stored and posted to stateData.
 */
package app.playback4;

import java.util.ArrayList;
import java.util.List;

import app.player2.PlaybackState;
import mapping.ChildListBuilder;
import mapping.IndexFinder;
import mapping.ItemMapper;
import app.model.FileEntry;
import routes.DiskTab;
import routes.FolderRef;
import routes.Route;
import storage.FileScanner;

public final class OpenChildTask implements Runnable {
    public final DiskBrowserViewModel viewModel;
    public final int index;

    public OpenChildTask(DiskBrowserViewModel viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final void run() {
        Route route = this.viewModel.state;
        DiskTab group = route.selectedGroup();
        ItemMapper mapper = this.viewModel.itemMapper;
        FileEntry entry = ItemMapper.toFileEntry(group);
        List<FolderRef> legs = route.legs;
        if (legs != null && legs.size() > this.index) {
            FolderRef ref = legs.get(this.index);
            String path = ref.path;
            ArrayList list = FileScanner.scan(path, entry);
            if (!list.isEmpty()) {
                this.viewModel.keyedCache.entries.put(entry, ref.path);
                int currentTrack = -1;
                PlaybackState state = this.viewModel.playbackState;
                if (state.getCurrentDisk().equals(entry)) {
                    // The current track is located only if the selected disk is the one playing;
                    // otherwise it stays -1.
                    currentTrack = IndexFinder.findCurrentIndex(list, state);
                }
                ArrayList tracks = mapper.toBrowserItems(list);
                ArrayList breadcrumb = ChildListBuilder.build(ref.path, entry);
                List<DiskTab> items = route.items;
                // The tab index carries over because opening a folder never changes the disk.
                int routeIndex = route.index;
                route = new Route(items, tracks, breadcrumb, routeIndex, currentTrack);
            }
        }
        this.viewModel.state = route;
        this.viewModel.stateData.postValue(route);
    }
}
