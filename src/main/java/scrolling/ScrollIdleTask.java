/*
 * The timer job of a ScrollIdleTimer, which runs on the Timer's own thread.
 */
package scrolling;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/** Fires when the list has been left alone for the idle time: marks it idle and scrolls back. */
public final class ScrollIdleTask extends TimerTask {
    public final ScrollIdleTimer idleTimer;

    public ScrollIdleTask(ScrollIdleTimer idleTimer) {
        this.idleTimer = idleTimer;
    }

    @Override
    public void run() {
        // Clears the timer and marks none pending under the shared lock before the idle action is
        // posted, so onIdle sees no pending timer.
        synchronized (idleTimer.lock) {
            idleTimer.timer = null;
            idleTimer.cancelled = true;
        }
        // A Timer thread is not the main thread, so onIdle is handed to the main looper.
        new Handler(Looper.getMainLooper()).post(idleTimer.onIdle);
    }
}
