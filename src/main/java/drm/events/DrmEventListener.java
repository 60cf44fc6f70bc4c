package drm.events;

import android.media.MediaDrm;
import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.g;
import com.google.android.exoplayer2.drm.h_2;

public final class DrmEventListener implements MediaDrm.OnEventListener {
    public final h_2 sessionManager;
    public final g.b_2 handler;

    public DrmEventListener(h_2 sessionManager, DefaultDrmSessionManager.a_2 handler) {
        this.sessionManager = sessionManager;
        this.handler = handler;
    }

    @Override
    public final void onEvent(MediaDrm mediaDrm, byte[] sessionId, int eventType, int extra, byte[] data) {
        h_2 sm = this.sessionManager;
        g.b_2 h = this.handler;
        // The getClass() calls throw NullPointerException early if the manager or target handler
        // is null.
        sm.getClass();
        DefaultDrmSessionManager.a_2 dm = (DefaultDrmSessionManager.a_2) h;
        Handler target = dm.this$0.y;
        target.getClass();
        Message message = target.obtainMessage(eventType, sessionId);
        message.sendToTarget();
    }
}
