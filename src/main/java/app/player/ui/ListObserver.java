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
 * One observer class with two behaviors, chosen by tag. Tag 0 expects obj to be a mutable List and
 * obj2 a StorageAdapter. Any other tag expects a TrackAdapter and a RecyclerView.
 */
public final class ListObserver implements Observer {

    public final int tag;
    public final Object obj;
    public final Object obj2;

    public ListObserver(Object obj, int tag, Object obj2) {
        this.tag = tag;
        this.obj = obj;
        this.obj2 = obj2;
    }

    @Override
    public final void onChanged(Object obj) {
        int end = 0;
        switch (tag) {
            case 0:
                List list1 = (List) obj;
                List list = (List) this.obj;
                // The shared list and the adapter's list receive the same elements, so a row
                // position maps to the same StorageItem in both.
                list.clear();
                list.addAll(list1);
                StorageAdapter popupAdapter = (StorageAdapter) this.obj2;
                ArrayList items = popupAdapter.items;
                items.clear();
                items.addAll(list1);
                // Refresh only after both lists are replaced, so the adapter never draws a
                // half-updated list.
                popupAdapter.refresh();
                return;
            default:
                Leg l = (Leg) obj;
                TrackAdapter adapter = (TrackAdapter) this.obj;
                adapter.setItems(l.points);
                adapter.setStart(l.start);

                // Scrolling to the leg's end happens only when the leg is not enabled. An enabled
                // leg keeps the current scroll.
                if (! l.enabled) {
                    end = l.end;
                    ScrollHelper.scrollTo(
                            ((RecyclerView)this.obj2),
                            end
                    );
                }
        }
    }
}
