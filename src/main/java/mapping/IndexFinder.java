/*
 * A linear search from the front, so with duplicate keys the first match wins; the current file is
 * read from the state on every call.
 */
package mapping;

import java.util.List;

import app.model.MediaItem;
import app.player2.PlaybackState;

/**
 * Finds the row of the playing file in a folder listing (MediaItem keys are paths).
 */
public final class IndexFinder {

    /** Position of the current file in items, or -1. */
    public static int findCurrentIndex(List items, PlaybackState state) {
        String current = state.loadState().currentFile;
        if (current == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            // Every element is cast to MediaItem, so the list must hold only MediaItems.
            if (current.equals(((MediaItem) items.get(i)).key)) {
                return i;
            }
        }
        return -1;
    }

    public static int findIndex(List items, PlaybackState state) {
        return findCurrentIndex(items, state);
    }
}
