package drm.events;

import com.google.android.exoplayer2.drm.DefaultDrmSession;

public final class SessionCloseTask implements Runnable {
    public final DefaultDrmSession drmSession;

    public SessionCloseTask(DefaultDrmSession drmSession) {
        this.drmSession = drmSession;
    }

    @Override
    public final void run() {
        // Wraps drmSession.c(null) so the call can be posted and run later.
        drmSession.c(null);
    }
}
