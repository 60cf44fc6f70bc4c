/*
 * Runnable that spreads a navigation rail's spare height as equal top and bottom item padding. It
 * does nothing for other bar types or for an empty menu.
 */
package app.player.ui;

import android.view.Menu;

import com.google.android.material.navigationrail.NavigationRailView;

public final class NavigationRailPaddingTask implements Runnable {

    public final com.google.android.material.navigation.NavigationBarView rail;

    public NavigationRailPaddingTask(com.google.android.material.navigation.NavigationBarView v) {
        rail = v;
    }

    @Override
    public final void run() {
        if (rail instanceof NavigationRailView) {
            NavigationRailView nav = (NavigationRailView) rail;

            Menu menu = nav.getMenu();
            int items = menu.size();
            // Height is read when the task runs, so before layout it is 0 and the padding falls to
            // the 8 px floor.
            int height = nav.getHeight();
            if (items > 0) {
                int itemSize = nav.getResources().getDimensionPixelSize(2131166038);
                int max = nav.getResources().getDimensionPixelSize(2131166037);
                // Spread the remaining height evenly around the items, at least 8 px and at most max.
                int free = height - itemSize * items;
                items += 1;
                // Example: a height of 800, an item size of 100 and 5 items give 300 free pixels
                // over 6 gaps, so the padding is 50 before clamping.
                int padding = Math.min(Math.max(free / items, 8), max);
                nav.setItemPaddingTop(padding);
                nav.setItemPaddingBottom(padding);
            }
        }
    }
}
