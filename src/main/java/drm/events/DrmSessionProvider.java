package drm.events;

import com.google.android.exoplayer2.drm.d_2;
import com.google.android.exoplayer2.q_2;

@Deprecated
public interface DrmSessionProvider {
    /**
     * Returns a d_2 for the given format; the interface is deprecated.
     */
    d_2 createSession(q_2 format);
}
