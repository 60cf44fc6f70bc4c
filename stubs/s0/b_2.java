package s0;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationBarView;

import java.lang.ref.WeakReference;

/**
 * Stand-in under the app's name for navigation-ui's destination listener (navigation-ui
 * is not served): keeps the bar's checked item on the shown destination; a is the call for one
 * destination. It stops listening once the bar is gone.
 */
public final class b_2 implements NavController.OnDestinationChangedListener {
    public final WeakReference<NavigationBarView> barRef;
    public final NavController navController;

    public b_2(WeakReference<NavigationBarView> barRef, NavController navController) {
        this.barRef = barRef;
        this.navController = navController;
    }

    public void a(NavController controller, NavDestination destination) {
        NavigationBarView bar = barRef.get();
        if (bar == null) {
            controller.removeOnDestinationChangedListener(this);
            return;
        }
        Menu menu = bar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Only the destination's own id is matched here; navigation-ui also checks each parent
            // graph's id.
            if (item.getItemId() == destination.getId()) {
                item.setChecked(true);
            }
        }
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        a(controller, destination);
    }
}
