/*
 * Keeps the storage popup's data in step. Each list emitted by MainViewModel's queue live data
 * replaces both the fragment's shared profiles list and the StorageAdapter's own list, then the
 * adapter is refreshed.
 */
package app.player.ui;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import storage.StorageAdapter;

/**
 * Copies each emitted list into both the shared items list and the adapter's list, so click
 * positions match the rows.
 */
public final class ProfileListObserver implements Observer {
    public final StorageAdapter adapter;
    public final List items;

    /**
     * profiles must be the same ArrayList instance that the click and long-click listeners hold,
     * since this observer fills it in place rather than swapping it.
     */
    public ProfileListObserver(ArrayList profiles, StorageAdapter profileAdapter) {
        this.items = profiles;
        this.adapter = profileAdapter;
    }

    /**
     * Both lists are replaced wholesale. The incoming list must not be the same object as either
     * target, or clear() empties it before the copy.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List list = (List) obj;
        this.items.clear();
        this.items.addAll(list);
        ArrayList adapterItems = this.adapter.items;
        adapterItems.clear();
        adapterItems.addAll(list);
        // Redraws every row, since no finer change set is computed.
        this.adapter.notifyDataSetChanged();
    }
}
