package s0;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Stand-in under the app's name for navigation-ui's item listener (navigation-ui is not
 * served): a tap on a bar item opens the destination of the same id, once on the stack.
 */
public final class a_2 implements NavigationBarView.OnItemSelectedListener {
    public final NavController navController;

    public a_2(NavController navController) {
        this.navController = navController;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        NavOptions options = new NavOptions.Builder().setLaunchSingleTop(true)
                .setPopUpTo(navController.getGraph().getStartDestinationId(), false).build();
        navController.navigate(item.getItemId(), null, options);
        // Always true here, where navigation-ui returns false if navigating to the item's id
        // fails.
        return true;
    }
}
