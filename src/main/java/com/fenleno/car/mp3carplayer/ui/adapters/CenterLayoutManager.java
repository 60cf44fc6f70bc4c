/*
 * Linear layout whose smooth scrolls end with the target item centered in the RecyclerView.
 * smoothScrollToPosition builds a new CenterSmoothScroller for each request, and that scroller's
 * calculateDtToFit returns the distance between the item's center and the parent's center.
 */
package com.fenleno.car.mp3carplayer.ui.adapters;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager whose smooth scrolling brings the target item to the center of the view.
 */
public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    /**
     * The state argument is not used, and each call starts a fresh scroller built from the
     * RecyclerView's own context.
     */
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }

    public static final class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) { super(context); }

        @Override
        public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Centers use integer division. A view from 100 to 201 has center 50 + 100 = 150, and
            // a box from 0 to 1000 has center 500, so the offset is 350. snapPreference is
            // ignored, so even a fully visible item is moved to the center.
            int viewCenter = (viewEnd - viewStart) / 2 + viewStart;
            int boxCenter = (boxEnd - boxStart) / 2 + boxStart;
            return boxCenter - viewCenter;
        }
    }
}
