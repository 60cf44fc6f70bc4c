package app.player.ui;

import androidx.lifecycle.Observer;

import storage.StorageAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ProfileListObserver implements Observer<List> {

    public final List items;
    public final StorageAdapter adapter;

    public ProfileListObserver(ArrayList libraryTracks, StorageAdapter libraryTrackAdapter) {
        items = libraryTracks;
        adapter = libraryTrackAdapter;
    }

    /**
     * Both lists are replaced wholesale. The incoming list must not be the same object as either
     * target, or clear() empties it before the copy.
     */
    @Override
    public final void onChanged(List list) {
        this.items.clear();
        this.items.addAll(list);

        StorageAdapter b = this.adapter;
        b.items.clear();
        b.items.addAll(list);
        b.refresh();
    }
}
