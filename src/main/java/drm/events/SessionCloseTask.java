package drm.events;

import com.google.android.exoplayer2.drm.DrmSession;

public final class SessionCloseTask implements Runnable {
    public final DrmSession drmSession;

    public SessionCloseTask(DrmSession drmSession) {
        this.drmSession = drmSession;
    }

    @Override
    public final void run() {
        // Wraps drmSession.release(null) so the call can be posted and run later.
        drmSession.release(null);
    }
}
