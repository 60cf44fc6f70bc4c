package drm.events;

import com.google.android.exoplayer2.drm.c_2;

public final class SessionAcquireTask implements Runnable {
    public final c_2 callback;
    public final c_2.a_2 request;

    public SessionAcquireTask(c_2.a_2 request, c_2 callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        c_2.a_2 req = this.request;
        int windowIndex = req.a;
        com.google.android.exoplayer2.source.i_2.b_2 mediaPeriodId = req.b;
        // Calls g0 with the window index and period id read from request at run time.
        callback.g0(windowIndex, mediaPeriodId);
    }
}
