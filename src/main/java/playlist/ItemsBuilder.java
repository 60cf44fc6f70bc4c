/*
 * Turns the library's database and the importer's folder listings into the browser's plain lists:
 * tabs from the saved tree rows, rows and a breadcrumb for a folder, and the index of the playing
 * document among those rows. getCurrentId reads the player state, and findStopIndex or
 * findPosition then look for that path, or a MediaUri's, in a list that getStops built. Both sides
 * of that match take the path from uri.toString().
 */
package playlist;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.entity.MurglarUri;
import app.library.DatabaseHolder;
import app.library.DocumentImporter;
import app.library.MediaUri;
import app.player2.PlaybackState;
import routes.BrowserItem;
import routes.FolderRef;
import routes.DiskTab;

/**
 * Builds the document-tree browser's lists: the saved trees (tabs), the rows of a folder, its
 * breadcrumb and the row of the playing document.
 */
public final class ItemsBuilder {
    public static final Logger logger = LoggerFactory.getLogger(ItemsBuilder.class);

    public final DatabaseHolder databaseHolder;
    public final DocumentImporter importer;
    public final PlaybackState playbackState;

    public ItemsBuilder(DatabaseHolder databaseHolder, DocumentImporter importer, PlaybackState playbackState) {
        this.databaseHolder = databaseHolder;
        this.importer = importer;
        this.playbackState = playbackState;
    }

    /** The saved trees, one tab each, keyed by the tree's document uri. */
    public final List<DiskTab> getTabs() {
        List<DiskTab> tabs = new ArrayList<>();
        // Each row is cast to MurglarUri, so a row of another type stops the build with a
        // ClassCastException; tabs keep the DAO's row order.
        for (Object row : this.databaseHolder.database.getUriDao().getAll()) {
            MurglarUri uri = (MurglarUri) row;
            tabs.add(new DiskTab(uri.name, uri.uri));
        }
        return tabs;
    }

    /** The rows of a folder: its sub-folders and audio documents, as the importer lists them. */
    public final List<BrowserItem> getStops(MediaUri folder) {
        List<BrowserItem> stops = new ArrayList<>();
        for (MediaUri child : this.importer.listChildren(folder)) {
            String path = child.uri.toString();
            // Rows come out unmarked and without containsCurrent; the path is the child uri's
            // string, the same form findPosition compares against.
            stops.add(child.isDirectory ? BrowserItem.ofFolder(child.name, path, false, false)
                    : BrowserItem.ofFile(child.name, path, false, false));
        }
        return stops;
    }

    /** The playing document while the player plays from a tree (mode 4), else null. */
    public final String getCurrentId() {
        // loadState is read on every call, so the answer follows the latest saved mode.
        return this.playbackState.loadState().mode == 4 ? this.playbackState.getCurrentFile() : null;
    }

    /** The breadcrumb from the tree's root down to document. */
    public static List<FolderRef> getLegs(MediaUri document) {
        List<FolderRef> legs = new ArrayList<>();
        // Walks up the parent links and inserts each step at the front, so the root comes first: a
        // document b under a under root gives [root, a, b]; a null document gives an empty list.
        for (MediaUri step = document; step != null; step = step.parent) {
            legs.add(0, new FolderRef(step.name, step.uri.toString()));
        }
        return legs;
    }

    /** The row whose path is currentId, or -1. */
    public static int findStopIndex(String currentId, List<BrowserItem> stops) {
        // A null currentId ends the loop before its first pass and gives -1; with duplicate paths
        // the first match wins.
        for (int i = 0; currentId != null && i < stops.size(); i++) {
            if (currentId.equals(stops.get(i).path)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Compares current's uri string with the rows' paths; a null current gives -1.
     */
    public static int findPosition(MediaUri current, List<BrowserItem> stops) {
        return findStopIndex(current == null ? null : current.uri.toString(), stops);
    }
}
