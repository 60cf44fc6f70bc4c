/*
 * While s.w is false, run releases s.v if it is non-null, passing s.e, calls remove with s on
 * s.this$0.n, and sets s.w to true. Later runs on the same s then do nothing.
 */
package drm.events;

import com.google.android.exoplayer2.drm.DrmSession;

public final class SessionReleaseTask implements Runnable {
    public final DefaultDrmSessionManager.c_2 session;

    public SessionReleaseTask(DefaultDrmSessionManager.c_2 session) {
        this.session = session;
    }

    @Override
    public final void run() {
        DefaultDrmSessionManager.c_2 s = this.session;
        if (!s.w) {
            DrmSession drmSession = s.v;
            if (drmSession != null) {
                drmSession.release(s.e);
            }
            s.this$0.n.remove(s);
            s.w = true;
        }
    }
}
