package drm.events;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher;

public final class SessionAcquireTask implements Runnable {
    public final DrmSessionEventListener callback;
    public final EventDispatcher request;

    public SessionAcquireTask(EventDispatcher request, DrmSessionEventListener callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        EventDispatcher req = this.request;
        int windowIndex = req.windowIndex;
        com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId = req.mediaPeriodId;
        // Calls onDrmSessionAcquired with the window index and period id read from request at run time.
        callback.onDrmSessionAcquired(windowIndex, mediaPeriodId);
    }
}
