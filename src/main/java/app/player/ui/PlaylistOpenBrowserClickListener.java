package app.player.ui;

import android.view.View;

import app.support.NavigationHelper;
import com.fenleno.car.mp3carplayer.R;
import androidx.navigation.ActionOnlyNavDirections;

/**
 * Navigates through NavigationHelper from the player destination, with the action aimed at
 * the browser.
 */
public final class PlaylistOpenBrowserClickListener implements View.OnClickListener {
    public final PlaylistPanelFragment owner;

    public PlaylistOpenBrowserClickListener(PlaylistPanelFragment panel) {
        this.owner = panel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.navigation_folder_browser);
        NavigationHelper.navigateToDestination(this.owner, R.id.playerFragment, directions);
    }
}
