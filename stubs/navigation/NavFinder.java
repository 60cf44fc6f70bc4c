package navigation;

import android.app.Activity;

import androidx.navigation.Navigation;

import com.fenleno.car.mp3carplayer.R;

/** The tree's name for Navigation.findNavController on the main window's NavHostFragment. */
public final class NavFinder {
    private NavFinder() {
    }

    public static NavRouter find(Activity activity) {
        return new NavRouter(Navigation.findNavController(activity, R.id.nav_host_fragment));
    }
}
