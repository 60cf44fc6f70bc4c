/*
 * Pushes each route the view model posts into a browser page's adapters and scroll positions. The
 * strip adapter gets the items and the selected index, the track adapter the stops and the current
 * row, and the folder adapter the legs. Only after every adapter holds the new data do the two
 * recycler views scroll, so the positions they scroll to refer to the new rows. A missing action
 * view is skipped.
 */
package callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import folders.FolderAdapter;
import items.ItemAdapter;
import routes.Route;
import scrolling.ScrollHelper;
import tracks.TrackAdapter;

/**
 * Shows a browser page's route: the strip with its selected tab, the rows with the playing one
 * marked and scrolled to, and the breadcrumb scrolled to its end. The action view (a page may
 * have none) shows only while the route has rows.
 */
public final class StateObserver implements Observer<Route> {
    public final Fragment fragment;
    public final ItemAdapter stripAdapter;
    public final View actionView;
    public final TrackAdapter trackAdapter;
    public final RecyclerView trackView;
    public final FolderAdapter folderAdapter;
    public final RecyclerView folderView;

    public StateObserver(Fragment fragment, ItemAdapter stripAdapter, View actionView, TrackAdapter trackAdapter,
                         RecyclerView trackView, FolderAdapter folderAdapter, RecyclerView folderView) {
        this.fragment = fragment;
        this.stripAdapter = stripAdapter;
        this.actionView = actionView;
        this.trackAdapter = trackAdapter;
        this.trackView = trackView;
        this.folderAdapter = folderAdapter;
        this.folderView = folderView;
    }

    @Override
    public void onChanged(Route route) {
        stripAdapter.setItems(route.items, route.index);
        trackAdapter.setItems(route.stops);
        trackAdapter.setStart(route.currentRow);
        folderAdapter.setItems(route.legs);
        if (actionView != null) {
            // Its click runs the row task on item 0, so it shows only while the list has one.
            actionView.setVisibility(route.stops == null || route.stops.isEmpty() ? View.GONE : View.VISIBLE);
        }
        // Scrolls only to a row inside the list: with 5 stops, a currentRow of -1 or 5 leaves the
        // track list where it is.
        if (route.currentRow >= 0 && route.stops != null && route.currentRow < route.stops.size()) {
            ScrollHelper.scrollTo(trackView, route.currentRow);
        }
        if (route.legs != null && !route.legs.isEmpty()) {
            // Scrolls the breadcrumb to its last entry: with 3 legs that is position 2, and with
            // none there is no scroll.
            folderView.scrollToPosition(route.legs.size() - 1);
        }
    }
}
