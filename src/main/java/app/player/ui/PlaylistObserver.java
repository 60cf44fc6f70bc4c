/*
 * On each emitted list, replaces the contents of the adapter's existing items list in place and
 * then calls refresh so the adapter redraws.
 */
package app.player.ui;

import androidx.lifecycle.Observer;

import profiles.ProfileAdapter;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistObserver implements Observer {
    public final ProfileAdapter playlist;

    public PlaylistObserver(ProfileAdapter playlist) {
        this.playlist = playlist;
    }

    @Override
    public final void onChanged(Object value) {
        List list = (List) value;
        ProfileAdapter adapter = this.playlist;
        ArrayList items = adapter.items;
        // Clearing first leaves exactly the new list; a null value would make addAll throw
        // NullPointerException.
        items.clear();
        items.addAll(list);
        adapter.refresh();
    }
}
