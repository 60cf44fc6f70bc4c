package app.player.ui;

import android.view.View;

import app.playback4.ItemPlayTask;
import app.playback4.SavedFoldersViewModel;

/**
 * Kind 0 expects a ControlsBarFragment and enqueues a download. Any other kind expects a
 * SavedFoldersViewModel and runs ItemPlayTask(0, false) on its executor.
 */
public final class ControlClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ControlClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((ControlsBarFragment) target).viewModel.enqueueDownload();
                break;
            default:
                ((SavedFoldersViewModel)target).executor.execute(new ItemPlayTask((SavedFoldersViewModel)target, 0, false));
        }
    }
}
