/*
 * Runnable that tells one DrmSessionEventListener a DRM session was released. It passes the
 * dispatcher's window index and media period id as they stand when the task runs.
 */
package drm.events;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher;

public final class SessionEventTask implements Runnable {
    public final DrmSessionEventListener listener;
    /**
     * Shared dispatcher whose values are read at run time.
     */
    public final EventDispatcher eventDispatcher;

    public SessionEventTask(EventDispatcher eventDispatcher, DrmSessionEventListener listener) {
        this.eventDispatcher = eventDispatcher;
        this.listener = listener;
    }

    @Override
    public final void run() {
        int windowIndex = eventDispatcher.windowIndex;
        com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId = eventDispatcher.mediaPeriodId;
        // Same shape as the other listener tasks, but delivers to listener.onDrmSessionReleased.
        listener.onDrmSessionReleased(windowIndex, mediaPeriodId);
    }
}
