/*
 * Runnable that carries a DRM session manager error to one listener. When run, it passes the
 * dispatcher's window index and media period id with the stored exception to
 * onDrmSessionManagerError.
 */
package drm.events;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher;

public final class ErrorNotifyTask implements Runnable {
    public final DrmSessionEventListener listener;
    /**
     * Captured at construction and delivered unchanged, whenever the task runs.
     */
    public final Exception error;
    public final EventDispatcher eventDispatcher;

    public ErrorNotifyTask(EventDispatcher eventDispatcher, DrmSessionEventListener listener, Exception error) {
        this.eventDispatcher = eventDispatcher;
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        // Window index and period id are read from eventDispatcher when the task runs, not when it is
        // built.
        int windowIndex = eventDispatcher.windowIndex;
        com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId = eventDispatcher.mediaPeriodId;
        listener.onDrmSessionManagerError(windowIndex, mediaPeriodId, error);
    }
}
