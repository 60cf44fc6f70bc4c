package app.player.ui;

import android.view.View;

import app.support.NavigationHelper;
import com.fenleno.car.mp3carplayer.R;
import navigation.NavActionDirections;

/**
 * Navigates through NavigationHelper, passing R.id.openFragment and an action aimed at
 * R.id.fragment_open_urls.
 */
public final class OpenDialogClickListener implements View.OnClickListener {
    public final PlayerFragment2 owner;

    public OpenDialogClickListener(PlayerFragment2 playerFragment2) {
        this.owner = playerFragment2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.getClass();
        NavActionDirections directions = new NavActionDirections(R.id.fragment_open_urls);
        NavigationHelper.navigateToDestination(this.owner, R.id.openFragment, directions);
    }
}
