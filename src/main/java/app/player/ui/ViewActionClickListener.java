package app.player.ui;

import android.view.View;

import app.playback4.ItemSelectTask;
import app.playback4.DiskBrowserViewModel;
import com.fenleno.car.mp3carplayer.ui.fragments.browser.MediaBrowserUsbFragment;

/**
 * A single listener for two targets, chosen by actionId.
 */
public final class ViewActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final BaseFragment target;

    public ViewActionClickListener(BaseFragment target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 expects a PlaylistPanelFragment target; any other id expects a MediaBrowserUsbFragment. A
        // mismatched target throws ClassCastException.
        switch (this.actionId) {
            case 0:
                PlaylistPanelFragment panel = (PlaylistPanelFragment) this.target;
                // pendingToast is set before the cycle so that PlaylistRepeatModeObserver toasts this change.
                panel.pendingToast = true;
                panel.viewModel.cycleRepeatMode();
                return;
            default:
                DiskBrowserViewModel playerViewModel = ((MediaBrowserUsbFragment) this.target).viewModel;
                ItemSelectTask itemSelectTask = new ItemSelectTask(playerViewModel, 0, false);
                playerViewModel.executor.execute(itemSelectTask);
                return;
        }
    }
}
