package drm.events;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher;

public final class IntEventTask implements Runnable {
    public final DrmSessionEventListener callback;
    public final int eventType;
    public final EventDispatcher request;

    /**
     * eventType is passed through to onDrmSessionAcquired unchanged.
     */
    public IntEventTask(EventDispatcher request, DrmSessionEventListener callback, int eventType) {
        this.request = request;
        this.callback = callback;
        this.eventType = eventType;
    }

    @Override
    public final void run() {
        EventDispatcher req = this.request;
        int windowIndex = req.windowIndex;
        com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId = req.mediaPeriodId;
        DrmSessionEventListener cb = this.callback;
        // getClass() throws NullPointerException here if callback is null, before onDrmSessionAcquired is reached.
        cb.getClass();
        cb.onDrmSessionAcquired(windowIndex, mediaPeriodId, this.eventType);
    }
}
