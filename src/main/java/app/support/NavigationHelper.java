/*
 * Wraps NavController navigation in a guard on the current destination.
 */
package app.support;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Navigates only while the graph still stands on the given destination, so a second tap that
 * arrives before the first navigation has finished is dropped instead of crashing.
 */
public final class NavigationHelper {
    private NavigationHelper() {
    }

    /**
     * destinationId must be the id of the destination the directions start from; findNavController
     * throws IllegalStateException when the fragment is not inside a NavHostFragment.
     */
    public static void navigateToDestination(Fragment fragment, int destinationId, NavDirections directions) {
        NavController navController = NavHostFragment.findNavController(fragment);
        NavDestination current = navController.getCurrentDestination();
        // A null current destination, before a graph is set, also skips the navigation silently.
        if (current != null && current.getId() == destinationId) {
            navController.navigate(directions);
        }
    }
}
