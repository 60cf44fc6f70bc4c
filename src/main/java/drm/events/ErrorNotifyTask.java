package drm.events;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher;

public final class ErrorNotifyTask implements Runnable {
    public final DrmSessionEventListener callback;
    public final Exception error;
    public final EventDispatcher request;

    public ErrorNotifyTask(EventDispatcher request, DrmSessionEventListener callback, Exception error) {
        this.request = request;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        // Window index and period id are read from request when the task runs, not when it is
        // built.
        EventDispatcher req = this.request;
        int windowIndex = req.windowIndex;
        com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId = req.mediaPeriodId;
        callback.onDrmSessionManagerError(windowIndex, mediaPeriodId, error);
    }
}
