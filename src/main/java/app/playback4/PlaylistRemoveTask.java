package app.playback4;

import android.net.Uri;

import app.library.DatabaseHolder;
import app.library.DocumentImporter;
import app.library.MediaUri;
import playlist.ItemsBuilder;
import routes.BrowserItem;
import routes.FolderRef;
import routes.Route;
import routes.Tag2;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the playlist at index and rebuilds the route from the tags that remain.
 */
public final class PlaylistRemoveTask implements Runnable {
    public final PlayerViewModel3 viewModel;
    public final int index;

    public PlaylistRemoveTask(PlayerViewModel3 viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final void run() {
        final PlayerViewModel3 model = this.viewModel;
        final int n = this.index;
        model.loadingLiveData.postValue(Boolean.TRUE);

        final DatabaseHolder settings = model.settingsStore;
        final DocumentImporter importer = model.libraryDatabase;
        final ItemsBuilder builder = new ItemsBuilder(settings, importer, model.preferencesManager);

        Route result = model.playlistState;

        update:
        {
            // An out-of-range index deletes nothing and republishes the current state.
            if (result.items.size() > n) {
                String tag = result.items.get(n).key;
                settings.database.getUriDao().remove(tag);

                // Tags are read only after the delete, so reading them earlier could still include
                // the removed entry.
                final List<Tag2> tags = new ArrayList<>(builder.getTags());

                // When the selected group itself is removed, the selection moves to the first
                // remaining tag with no stop chosen (-1).
                if (n == result.index) {
                    if (!tags.isEmpty()) {
                        MediaUri document = importer.queryDocument(Uri.parse(tags.get(0).key));
                        if (document != null) {
                            List<BrowserItem> stops = builder.getStops(document);
                            ArrayList<BrowserItem> stops2 = new ArrayList<>(stops);
                            List<FolderRef> legs = ItemsBuilder.getLegs(document);
                            ArrayList<FolderRef> legs2 = new ArrayList<>(legs);
                            result = new Route(tags, stops2, legs2, 0, -1);
                            break update;
                        }
                    }
                } else {
                    // The selected group survived the removal: keep the current selection
                    if (tags.indexOf(result.selectedGroup()) >= 0) {
                        // Stops, legs, count and group are kept as they were. The tag list is
                        // replaced and the index follows the selected tag to its new place.
                        List<BrowserItem> stops = result.stops;
                        List<FolderRef> legs = result.legs;
                        int selected = tags.indexOf(result.selectedGroup());
                        int count = result.count;
                        int group = result.group;
                        result = new Route(tags, stops, legs, selected, count, group);
                        break update;
                    }
                    // Otherwise fall back to the first remaining tag, as when the selection itself
                    // was removed.
                    if (!tags.isEmpty()) {
                        MediaUri document = importer.queryDocument(Uri.parse(tags.get(0).key));
                        if (document != null) {
                            List<BrowserItem> stops = builder.getStops(document);
                            ArrayList<BrowserItem> stops2 = new ArrayList<>(stops);
                            List<FolderRef> legs = ItemsBuilder.getLegs(document);
                            ArrayList<FolderRef> legs2 = new ArrayList<>(legs);
                            result = new Route(tags, stops2, legs2, 0, -1);
                            break update;
                        }
                    }
                }

                // This is reached when no tags remain or the first tag's document is missing. It
                // gives an empty route with index -1 and no selected stop.
                ArrayList<Tag2> tags2 = new ArrayList<>();
                ArrayList<BrowserItem> stops2 = new ArrayList<>();
                ArrayList<FolderRef> legs2 = new ArrayList<>();
                result = new Route(tags2, stops2, legs2, -1, -1);
            }
        }

        synchronized (model.stateLock) {
            model.playlistState = result;
            androidx.lifecycle.MutableLiveData<Route> liveData = model.playlistLiveData;
            liveData.postValue(result);
        }

        model.loadingLiveData.postValue(Boolean.FALSE);
    }
}
