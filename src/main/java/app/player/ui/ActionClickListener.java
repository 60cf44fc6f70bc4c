package app.player.ui;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.fenleno.car.mp3carplayer.R;

import app.playback4.SavedFoldersViewModel;
import app.playback4.RefreshCurrentTask;
import app.support.NavigationHelper;

/**
 * Two actions chosen by kind. The target's type must match the kind, or the click throws
 * ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Kind 0 expects a ControlsBarFragment and opens settings from the player.
                NavigationHelper.navigateToDestination(((ControlsBarFragment) target), R.id.playerFragment, new ActionOnlyNavDirections( R.id.action_player_to_settings));
                break;
            // Any other kind expects a SavedFoldersViewModel; the refresh runs on its executor, not in
            // the click handler.
            default:
                SavedFoldersViewModel model = (SavedFoldersViewModel) target;
                RefreshCurrentTask task = new RefreshCurrentTask(model);
                model.executor.execute(task);
        }
    }
}
