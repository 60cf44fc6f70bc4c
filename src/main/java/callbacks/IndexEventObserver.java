/*
 * Observer that refreshes the single adapter row named by a one-shot event.
 */
package callbacks;

import androidx.lifecycle.Observer;

import app.playback4.SingleEvent;
import tracks.TrackAdapter;

/** Redraws the one row whose like or save mark a task has just changed. */
public final class IndexEventObserver implements Observer<SingleEvent<Integer>> {
    public final TrackAdapter adapter;

    public IndexEventObserver(TrackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(SingleEvent<Integer> event) {
        // isPending and consume make each event act once, even when LiveData delivers its last
        // value again to a new observer.
        if (event == null || !event.isPending()) return;
        Integer index = event.consume();
        // An index outside the current rows is ignored, e.g. 5 when the adapter has 5 items.
        if (index != null && index >= 0 && index < adapter.getItemCount()) {
            adapter.notifyItemChanged(index);
        }
    }
}
