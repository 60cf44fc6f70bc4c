/*
 * Linear layout whose smooth scrolls end with the target item's leading edge at the start of the
 * RecyclerView. smoothScrollToPosition starts a new TopSmoothScroller for each request, and that
 * scroller computes the offset.
 */
package com.fenleno.car.mp3carplayer.ui.adapters.playlist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager whose smooth scrolling aligns the target item with the start of the view.
 */
public class TopLayoutManager extends LinearLayoutManager {

    public TopLayoutManager(Context context, AttributeSet attrs,
                            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public TopLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        TopLayoutManager.TopSmoothScroller topSmoothScroller = new TopLayoutManager.TopSmoothScroller(recyclerView.getContext());
        topSmoothScroller.setTargetPosition(position);
        startSmoothScroll(topSmoothScroller);
    }

    public static final class TopSmoothScroller extends LinearSmoothScroller {

        public TopSmoothScroller(Context context) { super(context); }

        @Override
        public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // The offset is the box start minus the view start, so an item at 300 in a box
            // starting at 0 gives -300. snapPreference is ignored, so an item that is already
            // visible is still moved to the start.
            return boxStart - viewStart;
        }
    }
}
