package app.player.ui;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import storage.StorageAdapter;

/**
 * Copies each emitted list into both the shared items list and the adapter's list, so click
 * positions match the rows.
 */
public final class ListUpdateObserver implements Observer {
    public final StorageAdapter adapter;
    public final List items;

    public ListUpdateObserver(ArrayList arrayList, StorageAdapter storageAdapter) {
        this.items = arrayList;
        this.adapter = storageAdapter;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List list = (List) obj;
        this.items.clear();
        this.items.addAll(list);
        ArrayList arrayList = this.adapter.items;
        arrayList.clear();
        arrayList.addAll(list);
        // Redraws every row, since no finer change set is computed.
        this.adapter.notifyDataSetChanged();
    }
}
