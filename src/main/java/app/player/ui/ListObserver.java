/*
 * A LiveData observer with two uses. It either mirrors a new list into a shared list and a storage
 * adapter, or applies a route leg to a track adapter and scrolls a RecyclerView.
 */
package app.player.ui;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import storage.StorageAdapter;
import tracks.TrackAdapter;
import scrolling.ScrollHelper;
import routes.Leg;

/**
 * One observer class with two behaviors, chosen by kind. Kind 0 expects receiver to be a mutable List
 * and display a StorageAdapter. Any other kind expects a TrackAdapter and a RecyclerView.
 */
public final class ListObserver implements Observer {

    public final int kind;
    public final Object receiver;
    public final Object display;

    public ListObserver(Object receiver, int kind, Object display) {
        this.kind = kind;
        this.receiver = receiver;
        this.display = display;
    }

    @Override
    public final void onChanged(Object value) {
        int end = 0;
        switch (kind) {
            case 0:
                List incoming = (List) value;
                List shared = (List) this.receiver;
                // The receiver list is cleared and refilled rather than replaced, so any holder of
                // the same list reference sees the new contents.
                shared.clear();
                shared.addAll(incoming);
                StorageAdapter popupAdapter = (StorageAdapter) this.display;
                ArrayList items = popupAdapter.items;
                // The adapter's own items list is refilled as well, before refresh() is called.
                items.clear();
                items.addAll(incoming);
                popupAdapter.refresh();
                return;
            default:
                Leg leg = (Leg) value;
                TrackAdapter adapter = (TrackAdapter) this.receiver;
                // Points and start are applied on every change. Scrolling to the leg's end happens
                // only when the leg is not enabled.
                adapter.setItems(leg.points);
                adapter.setStart(leg.start);

                if (! leg.enabled) {
                    end = leg.end;
                    ScrollHelper.scrollTo(
                            ((RecyclerView)this.display),
                            end
                    );
                }
        }
    }
}
