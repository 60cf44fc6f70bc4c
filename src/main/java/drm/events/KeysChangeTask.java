/*
 * Runnable that tells one DrmSessionEventListener that DRM keys were loaded. It takes the window
 * index and media period id from the shared dispatcher when it runs, not when it is built.
 */
package drm.events;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher;

public final class KeysChangeTask implements Runnable {
    public final DrmSessionEventListener listener;
    /**
     * Its current window index and period id are what gets sent.
     */
    public final EventDispatcher eventDispatcher;

    public KeysChangeTask(EventDispatcher eventDispatcher, DrmSessionEventListener listener) {
        this.eventDispatcher = eventDispatcher;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Forwards eventDispatcher's window index and period id to listener.onDrmKeysLoaded when run.
        int windowIndex = eventDispatcher.windowIndex;
        com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId = eventDispatcher.mediaPeriodId;
        listener.onDrmKeysLoaded(windowIndex, mediaPeriodId);
    }
}
