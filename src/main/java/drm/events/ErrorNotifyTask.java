package drm.events;

import com.google.android.exoplayer2.drm.c_2;

public final class ErrorNotifyTask implements Runnable {
    public final c_2 callback;
    public final Exception error;
    public final c_2.a_2 request;

    public ErrorNotifyTask(c_2.a_2 request, c_2 callback, Exception error) {
        this.request = request;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        // Window index and period id are read from request when the task runs, not when it is
        // built.
        c_2.a_2 req = this.request;
        int windowIndex = req.a;
        com.google.android.exoplayer2.source.i_2.b_2 mediaPeriodId = req.b;
        callback.K(windowIndex, mediaPeriodId, error);
    }
}
