package drm.events;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher;

public final class KeysChangeTask implements Runnable {
    public final DrmSessionEventListener callback;
    public final EventDispatcher request;

    public KeysChangeTask(EventDispatcher request, DrmSessionEventListener callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Forwards request's window index and period id to callback.onDrmKeysLoaded when run.
        EventDispatcher req = this.request;
        int windowIndex = req.windowIndex;
        com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId = req.mediaPeriodId;
        callback.onDrmKeysLoaded(windowIndex, mediaPeriodId);
    }
}
