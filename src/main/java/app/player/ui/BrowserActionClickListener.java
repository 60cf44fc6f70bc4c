package app.player.ui;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.fenleno.car.mp3carplayer.R;

import app.playback4.PlayerViewModel3;
import app.playback4.DelayedResumeTask;
import app.support.NavigationHelper;

public final class BrowserActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public BrowserActionClickListener(int kind, Object target) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 expects a PlayerDetailsFragment and opens the browser. Other
        // kinds cancel loadTask, then replace it with a DelayedResumeTask 2 (go to the playing document).
        switch (kind) {
            case 0:
                NavigationHelper.navigateToDestination(((PlayerDetailsFragment)target), R.id.playerFragment, new ActionOnlyNavDirections( R.id.navigation_folder_browser));
                break;
            default:
                ((PlayerViewModel3)target).cancelLoadTask();
                ((PlayerViewModel3)target).loadTask = ((PlayerViewModel3)target).executor.submit(new DelayedResumeTask(2, (PlayerViewModel3)target));
        }
    }
}
