/*
 * Dismisses the fragment's alert dialog when one is held, then navigates through NavigationHelper
 * to the folder browser, passing R.id.playerFragment along with the action.
 */
package listeners;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import app.support.NavigationHelper;
import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.fragments.main.AudioPlayerFragment;

/** A tap on the source-lost message: closes it and opens the browser to pick the source again. */
public final class ButtonClickListener implements View.OnClickListener {
    public final AudioPlayerFragment fragment;

    public ButtonClickListener(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The field can be null once DialogCancelListener has cleared it, and then the dismiss is
        // skipped.
        if (fragment.alertDialog != null) fragment.alertDialog.dismiss();
        NavigationHelper.navigateToDestination(fragment, R.id.playerFragment,
                new ActionOnlyNavDirections(R.id.navigation_folder_browser));
    }
}
