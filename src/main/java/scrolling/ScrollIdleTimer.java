/*
 * Shared state between the list and its ScrollIdleTask: the pending Timer, the cancelled flag and
 * the onIdle action.
 */
package scrolling;

import java.util.Timer;

/**
 * The idle timer of the queue list. After a user drag a timer runs for 5 s; while it runs, the list
 * does not jump to the playing row. cancelled is true when no timer is pending (at the start, after
 * a row tap, and once the timer has fired); then onIdle, run on the main thread, scrolls back.
 */
public final class ScrollIdleTimer {
    /**
     * Guards timer and cancelled, which both the Timer thread and the main thread change.
     */
    public final Object lock = new Object();
    public final Runnable onIdle;
    /**
     * Null when no timer is pending; ScrollIdleTask clears it when it fires.
     */
    public Timer timer;
    public boolean cancelled = true;

    public ScrollIdleTimer(Runnable onIdle) {
        this.onIdle = onIdle;
    }
}
