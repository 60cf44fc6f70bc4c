package app.player.ui;

import android.view.View;

import com.fenleno.car.mp3carplayer.R;

import app.playback4.PlayerViewModel3;
import app.player.PlaybackJob;
import app.support.NavigationHelper;

public final class BrowserActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public BrowserActionClickListener(int k, Object i) {
        target = i;
        kind = k;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 expects a PlayerFragment4 and opens settings with the playerFragment2 id. Other
        // kinds cancel loadTask, then replace it with a PlaybackJob 2.
        switch (kind) {
            case 0:
                NavigationHelper.navigateToDestination(((PlayerFragment4)target), R.id.action_player_to_settings, new p0.a_2( R.id.playerFragment2));
                break;
            default:
                ((PlayerViewModel3)target).cancelLoadTask();
                ((PlayerViewModel3)target).loadTask = ((PlayerViewModel3)target).executor.submit(new PlaybackJob(2, (PlayerViewModel3)target));
        }
    }
}
