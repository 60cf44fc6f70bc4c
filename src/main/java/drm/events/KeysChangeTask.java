package drm.events;

import com.google.android.exoplayer2.drm.c_2;

public final class KeysChangeTask implements Runnable {
    public final c_2 callback;
    public final c_2.a_2 request;

    public KeysChangeTask(c_2.a_2 request, c_2 callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Forwards request's window index and period id to callback.d0 when run.
        c_2.a_2 req = this.request;
        int windowIndex = req.a;
        com.google.android.exoplayer2.source.i_2.b_2 mediaPeriodId = req.b;
        callback.d0(windowIndex, mediaPeriodId);
    }
}
