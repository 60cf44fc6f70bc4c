package scrolling;

import androidx.recyclerview.widget.RecyclerView;

/** Scrolls a list so the row at position comes into view, the way its layout manager places it. */
public final class ScrollHelper {
    private ScrollHelper() {
    }

    public static void scrollTo(RecyclerView recyclerView, int position) {
        recyclerView.smoothScrollToPosition(position);
    }
}
