/*
 * A guarded smooth scroll: any negative position, not just -1, leaves the list where it is, and
 * any other position goes to smoothScrollToPosition.
 */
package scrolling;

import androidx.recyclerview.widget.RecyclerView;

/** Scrolls a list so the row at position comes into view, the way its layout manager places it. */
public final class ScrollHelper {
    private ScrollHelper() {
    }

    public static void scrollTo(RecyclerView recyclerView, int position) {
        // -1 is "no row" (the liked list after an unlike): the list stays where it is.
        if (position >= 0) {
            recyclerView.smoothScrollToPosition(position);
        }
    }
}
