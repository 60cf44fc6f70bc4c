package app.player.ui;

import android.view.View;

import app.playback4.DocumentTreeViewModel;
import app.playback4.DocumentSelectTask;

public final class BrowserClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public BrowserClickListener(int kind, Object target) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 sets pendingToast before cycleRepeatMode so the resulting change shows a toast.
        // Other kinds cancel the current load task before submitting DocumentSelectTask (first row, autoplay) as the new
        // loadTask.
        switch (kind) {
            case 0:
                ((PlayerDetailsFragment)target).pendingToast = true;
                ((PlayerDetailsFragment)target).viewModel.cycleRepeatMode();
                break;
            default:
                ((DocumentTreeViewModel)target).cancelLoadTask();
                ((DocumentTreeViewModel)target).loadTask = ((DocumentTreeViewModel)target).executor.submit(new DocumentSelectTask((DocumentTreeViewModel)target, 0, true));
        }
    }
}
