/*
 * Gives DiffUtil the old and new queue lists, so the adapter receives per-row changes instead of a
 * full redraw.
 */
package history;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import routes.DisplayItem;

/** Compares two queue snapshots: an item keeps its row by id, and is redrawn when its text or like changes. */
public final class HistoryDiffCallback extends DiffUtil.Callback {
    public final List<DisplayItem> oldList;
    public final List<DisplayItem> newList;

    public HistoryDiffCallback(List<DisplayItem> oldList, List<DisplayItem> newList) {
        // A null list becomes empty, so a diff from or to nothing reports every row as inserted or
        // removed.
        this.oldList = oldList != null ? oldList : Collections.emptyList();
        this.newList = newList != null ? newList : Collections.emptyList();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Objects.equals lets two items with null ids match each other.
        return Objects.equals(oldList.get(oldPosition).id, newList.get(newPosition).id);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        DisplayItem a = oldList.get(oldPosition);
        DisplayItem b = newList.get(newPosition);
        // Only title, artist and known are compared; a change in any other field, the thumbnail
        // included, does not rebind the row.
        return Objects.equals(a.title, b.title) && Objects.equals(a.artist, b.artist) && a.known == b.known;
    }
}
