package drm.events;

import com.google.android.exoplayer2.drm.c_2;

public final class IntEventTask implements Runnable {
    public final c_2 callback;
    public final int eventType;
    public final c_2.a_2 request;

    /**
     * eventType is passed through to b0 unchanged.
     */
    public IntEventTask(c_2.a_2 request, c_2 callback, int eventType) {
        this.request = request;
        this.callback = callback;
        this.eventType = eventType;
    }

    @Override
    public final void run() {
        c_2.a_2 req = this.request;
        int windowIndex = req.a;
        com.google.android.exoplayer2.source.i_2.b_2 mediaPeriodId = req.b;
        c_2 cb = this.callback;
        // getClass() throws NullPointerException here if callback is null, before b0 is reached.
        cb.getClass();
        cb.b0(windowIndex, mediaPeriodId, this.eventType);
    }
}
