/*
 * Reacts to selection changes for the playlist panel. It shows the empty text only for an empty
 * history, diffs the previous history against the new one and refreshes the old and new selected
 * rows. It then stores the scroll position and, driven by seekPending and the idle timer, either
 * posts a delayed refresh or scrolls to the selection.
 */
package app.player.ui;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import history.HistoryAdapter;
import history.HistoryDiffCallback;
import routes.Selection;
import scrolling.ScrollIdleTimer;

public final class ItemListObserver implements Observer {
    public final HistoryAdapter adapter;
    public final TextView emptyView;
    public final PlaylistPanelFragment owner;

    public ItemListObserver(PlaylistPanelFragment panel, TextView textView, HistoryAdapter historyAdapter) {
        this.owner = panel;
        this.emptyView = textView;
        this.adapter = historyAdapter;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Selection selection = (Selection) obj;
        // The empty text shows only for an empty history.
        this.emptyView.setVisibility(selection.history.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        HistoryAdapter historyAdapter = this.adapter;
        Selection previous = historyAdapter.current;
        // Read before current is replaced, because the old position is needed to find the
        // previously selected row in the new list.
        int oldPosition = previous.position;
        HistoryDiffCallback callback = new HistoryDiffCallback(previous.history, selection.history);
        int newPosition = selection.position;
        historyAdapter.current = selection;
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(historyAdapter));

        if (oldPosition >= 0) {
            // Throws for a position outside the old list; a removed item gives -1.
            historyAdapter.notifyItemChanged(diffResult.convertOldPositionToNew(oldPosition));
        }
        historyAdapter.notifyItemChanged(newPosition);
        PlaylistPanelFragment panel = this.owner;
        panel.scrollPosition = selection.position;
        ScrollIdleTimer idleTimer = panel.idleTimer;
        boolean active;

        synchronized (idleTimer.lock) {
            active = idleTimer.cancelled;
        }

        // This clears every pending handler message and posts refreshCallback after 300 ms, but
        // only when the timer's cancelled flag is set, the user is not scrolling and a seek is
        // pending.
        if (active && !panel.userScrolling && panel.seekPending) {
            panel.handler.removeCallbacksAndMessages(null);
            panel.handler.postDelayed(panel.refreshCallback, 300L);
        }
        // The list jumps to the selection only while seekPending is false; the last line sets it
        // true, so this runs once until the flag is reset.
        if (!panel.seekPending) {
            int position = panel.scrollPosition;
            if (position >= 0) {
                panel.playlistView.scrollToPosition(position);
            }
        }
        panel.seekPending = true;
    }
}
