package drm.events;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for ExoPlayer's DefaultDrmSessionManager under the name the copied release task uses: only the shape of
 * its private pre-acquired session reference (c_2), which the real library does not expose.
 */
public final class DefaultDrmSessionManager {
    /** The references the manager still holds. */
    public final Set<c_2> n = new HashSet<>();

    /** A pre-acquired session: released (w), its session (v), its event dispatcher (e) and its manager. */
    public static final class c_2 {
        public final DefaultDrmSessionManager this$0;
        public final DrmSession v;
        public final DrmSessionEventListener.EventDispatcher e;
        public boolean w;

        public c_2(DefaultDrmSessionManager manager, DrmSession session, DrmSessionEventListener.EventDispatcher dispatcher) {
            this.this$0 = manager;
            this.v = session;
            this.e = dispatcher;
        }
    }
}
