package app.player.ui;

import android.view.View;

import app.playback4.ItemSelectTask;
import app.playback4.PlayerViewModel;
import com.fenleno.car.mp3carplayer.ui.fragments.browser.MediaBrowserUsbFragment;

/**
 * A single listener for two targets, chosen by actionId.
 */
public final class ViewActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final BaseFragment target;

    public ViewActionClickListener(BaseFragment baseFragment, int i) {
        this.actionId = i;
        this.target = baseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 expects a PlayerFragment2 target; any other id expects a MediaBrowserUsbFragment. A
        // mismatched target throws ClassCastException.
        switch (this.actionId) {
            case 0:
                PlayerFragment2 playerFragment2 = (PlayerFragment2) this.target;
                // ready is set before the cycle so that PlayButtonObserver toasts this change.
                playerFragment2.ready = true;
                playerFragment2.viewModel.cycleRepeatMode();
                return;
            default:
                PlayerViewModel playerViewModel = ((MediaBrowserUsbFragment) this.target).viewModel;
                ItemSelectTask itemSelectTask = new ItemSelectTask(playerViewModel, 0, false);
                playerViewModel.executor.execute(itemSelectTask);
                return;
        }
    }
}
