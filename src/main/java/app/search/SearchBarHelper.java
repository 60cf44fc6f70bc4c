/*
 * Sets a SearchBar's handwriting bounds offsets on the left and right only, with zero top and
 * bottom.
 */
package app.search;

import com.google.android.material.search.SearchBar;

public final class SearchBarHelper {

    public static void setHandwritingOffsets(SearchBar bar, float leftPx, float rightPx) {
        bar.setHandwritingBoundsOffsets(leftPx, 0.0f, rightPx, 0.0f);
    }
}
