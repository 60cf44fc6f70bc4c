/*
 * Feeds every touch on the queue list to a ViewTouchListener in list mode and never claims the
 * events itself. On each press it records the adapter position of the row under the finger, so the
 * gesture handler knows which row a gesture began on.
 */
package gestures;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.player.ui.PlaybackCallbacks;
import app.player.ui.ScreenInfo;

/**
 * The player gestures on the queue list (see ViewTouchListener). It only watches: the list still
 * scrolls and swipes its rows, and a tap on a row selects that row.
 */
public final class GestureTouchListener implements RecyclerView.OnItemTouchListener {
    public final RecyclerView recyclerView;
    public final ViewTouchListener gestures;

    public GestureTouchListener(RecyclerView recyclerView, PlaybackCallbacks callbacks, ScreenInfo screen) {
        this.recyclerView = recyclerView;
        this.gestures = new ViewTouchListener(recyclerView.getContext(), callbacks, screen, ViewTouchListener.LIST);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View child = rv.findChildViewUnder(event.getX(), event.getY());
            // A press between rows, or on a row not yet bound, records NO_POSITION.
            gestures.row = child == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(child);
        }
        gestures.handle(event);
        // Returning false leaves the list its own scrolling and item handling, so onTouchEvent is
        // never called and stays empty.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
