package app.player.ui;

import androidx.lifecycle.Observer;

import storage.StorageAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ProfileListObserver implements Observer<List> {

    public final List items;
    public final StorageAdapter adapter;

    public ProfileListObserver(ArrayList profiles, StorageAdapter profileAdapter) {
        items = profiles;
        adapter = profileAdapter;
    }

    /**
     * Both lists are replaced wholesale. The incoming list must not be the same object as either
     * target, or clear() empties it before the copy.
     */
    @Override
    public final void onChanged(List list) {
        this.items.clear();
        this.items.addAll(list);

        this.adapter.items.clear();
        this.adapter.items.addAll(list);
        this.adapter.refresh();
    }
}
