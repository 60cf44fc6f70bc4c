package drm.events;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

public final class DrmEventListener implements MediaDrm.OnEventListener {
    public final FrameworkMediaDrm sessionManager;
    public final ExoMediaDrm.OnEventListener handler;

    public DrmEventListener(FrameworkMediaDrm sessionManager, ExoMediaDrm.OnEventListener handler) {
        this.sessionManager = sessionManager;
        this.handler = handler;
    }

    @Override
    public final void onEvent(MediaDrm mediaDrm, byte[] sessionId, int eventType, int extra, byte[] data) {
        // The framework event is handed on with the wrapping media drm in place of the platform one.
        this.handler.onEvent(this.sessionManager, sessionId, eventType, extra, data);
    }
}
