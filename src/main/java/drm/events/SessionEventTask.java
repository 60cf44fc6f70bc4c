package drm.events;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher;

public final class SessionEventTask implements Runnable {
    public final DrmSessionEventListener callback;
    public final EventDispatcher request;

    public SessionEventTask(EventDispatcher request, DrmSessionEventListener callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        EventDispatcher req = this.request;
        int windowIndex = req.windowIndex;
        com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId = req.mediaPeriodId;
        // Same shape as the other callback tasks, but delivers to callback.onDrmSessionReleased.
        callback.onDrmSessionReleased(windowIndex, mediaPeriodId);
    }
}
