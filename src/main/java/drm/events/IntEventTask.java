/*
 * Runnable that reports a DRM session acquisition to one listener through the three-argument
 * onDrmSessionAcquired, which also takes an int stored at construction. When run, it reads the
 * window index and media period id from the dispatcher and forwards them with that int.
 */
package drm.events;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher;

public final class IntEventTask implements Runnable {
    public final DrmSessionEventListener listener;
    public final int eventType;
    public final EventDispatcher eventDispatcher;

    /**
     * eventType is passed through to onDrmSessionAcquired unchanged.
     */
    public IntEventTask(EventDispatcher eventDispatcher, DrmSessionEventListener listener, int eventType) {
        this.eventDispatcher = eventDispatcher;
        this.listener = listener;
        this.eventType = eventType;
    }

    @Override
    public final void run() {
        // Read when run executes, so changes made on the dispatcher after construction are seen.
        int windowIndex = eventDispatcher.windowIndex;
        com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId = eventDispatcher.mediaPeriodId;
        // getClass() throws NullPointerException here if listener is null, before onDrmSessionAcquired is reached.
        listener.getClass();
        listener.onDrmSessionAcquired(windowIndex, mediaPeriodId, this.eventType);
    }
}
