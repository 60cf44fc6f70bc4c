/*
 * Runnable that reports an acquired DRM session to one listener through the two-argument
 * onDrmSessionAcquired, which takes no event type, unlike the variant that passes an int. Both
 * fields are set once in the constructor and read when the task runs.
 */
package drm.events;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher;

public final class SessionAcquireTask implements Runnable {
    public final DrmSessionEventListener listener;
    public final EventDispatcher eventDispatcher;

    public SessionAcquireTask(EventDispatcher eventDispatcher, DrmSessionEventListener listener) {
        this.eventDispatcher = eventDispatcher;
        this.listener = listener;
    }

    @Override
    public final void run() {
        int windowIndex = eventDispatcher.windowIndex;
        com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId = eventDispatcher.mediaPeriodId;
        // Calls onDrmSessionAcquired with the window index and period id read from eventDispatcher at run time.
        listener.onDrmSessionAcquired(windowIndex, mediaPeriodId);
    }
}
