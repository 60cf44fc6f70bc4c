package app.player.ui;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.fenleno.car.mp3carplayer.R;

import app.playback4.DocumentTreeViewModel;
import app.playback4.TreeRouteTask;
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
        // kinds cancel loadTask, then replace it with a TreeRouteTask 2 (go to the playing document).
        switch (kind) {
            case 0:
                NavigationHelper.navigateToDestination(((PlayerDetailsFragment)target), R.id.playerFragment, new ActionOnlyNavDirections( R.id.navigation_folder_browser));
                break;
            default:
                ((DocumentTreeViewModel)target).cancelLoadTask();
                ((DocumentTreeViewModel)target).loadTask = ((DocumentTreeViewModel)target).executor.submit(new TreeRouteTask(2, (DocumentTreeViewModel)target));
        }
    }
}
