/*
 * Handles bar selection by navigating to the destination whose id equals the menu item's id.
 */
package listeners;

import android.view.MenuItem;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import com.google.android.material.navigation.NavigationBarView;

/**
 * The browser's bar: a tap on a page's item shows that page (once on the stack, above the start
 * page); a tap on the page already shown does nothing.
 */
public final class NavigationItemListener implements NavigationBarView.OnItemSelectedListener {
    public final View view;
    public final NavigationBarView bar;
    public final NavController navController;

    public NavigationItemListener(View view, NavigationBarView bar, NavController navController) {
        this.view = view;
        this.bar = bar;
        this.navController = navController;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (navController.getCurrentDestination() != null
                && navController.getCurrentDestination().getId() == item.getItemId()) {
            // Returning true keeps the item shown as selected without pushing the same page again.
            return true;
        }
        // Single-top avoids a second copy of the page, and popping back to the start destination
        // (kept, not popped itself) leaves only the start page below the new one.
        NavOptions options = new NavOptions.Builder().setLaunchSingleTop(true)
                .setPopUpTo(navController.getGraph().getStartDestinationId(), false).build();
        navController.navigate(item.getItemId(), null, options);
        return true;
    }
}
