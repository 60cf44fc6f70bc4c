/*
 * Applies each Selection in three steps: it replaces the pager's items, updates the small cover,
 * then turns the pager, recording the path in the fragment's lastPath.
 */
package listeners;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import adapters.CoverPagerAdapter;
import com.fenleno.car.mp3carplayer.ui.fragments.main.AudioPlayerFragment;
import routes.DisplayItem;
import routes.Selection;

/**
 * Keeps the cover pager on the queue: its pages are the queue's covers and it turns to the playing
 * one. The small cover shows the playing item's thumbnail when it has one.
 */
public final class PlaylistObserver implements Observer<Selection> {
    public final AudioPlayerFragment fragment;
    public final CoverPagerAdapter adapter;
    public final ImageView cover;

    public PlaylistObserver(AudioPlayerFragment fragment, CoverPagerAdapter adapter, ImageView cover) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.cover = cover;
    }

    @Override
    public void onChanged(Selection selection) {
        // The lists are compared by reference, so the same list object posted again does not reset
        // the pages.
        if (selection.history != null && selection.history != adapter.items) {
            adapter.setItems(selection.history);
        }
        DisplayItem current = selection.current;
        // Without a thumbnail, the small cover keeps whatever it showed before.
        if (current != null && current.thumbnail != null) {
            cover.setImageBitmap(current.thumbnail);
        }
        String path = current == null ? null : current.mediaId;
        // Example: with the path unchanged, the pager already on page 3 and position 3, nothing
        // turns; a new or null path, or a different page, turns it; a negative position never
        // does.
        if (selection.position >= 0 && (path == null || !path.equals(fragment.lastPath)
                || fragment.pager.getCurrentItem() != selection.position)) {
            fragment.lastPath = path;
            fragment.pager.setCurrentItem(selection.position, false);
        }
    }
}
