package app.player.ui;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import app.support.NavigationHelper;
import com.fenleno.car.mp3carplayer.R;

/**
 * Opens the browser from the player (the numeric id is the player destination).
 */
public final class OpenBrowserClickListener implements View.OnClickListener {
    public final BaseFragment fragment;

    public OpenBrowserClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NavigationHelper.navigateToDestination(
                fragment, 2131361897, new ActionOnlyNavDirections(R.id.navigation_folder_browser));
    }
}
