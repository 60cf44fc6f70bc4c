package drm.events;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;

@Deprecated
public interface DrmSessionProvider {
    /**
     * Returns the session manager for the given item; the interface is deprecated.
     */
    DrmSessionManager createSession(MediaItem format);
}
