package navigation;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

/** The tree's name for the main window's NavController. */
public final class NavRouter {
    public final NavController controller;

    public NavRouter(NavController controller) {
        this.controller = controller;
    }

    public void navigate(int destination, Bundle args, NavOptions options) {
        controller.navigate(destination, args, options);
    }
}
