/*
 * Dispatches on kind: kind 1 casts target to AppContainer and runs its launch check; every other
 * kind does nothing.
 */
package tasks;

import app.playback4.AppContainer;

/**
 * Background work the launcher starts on a plain thread; kind 1 is the launch check.
 */
public final class ViewModelRunnable implements Runnable {
    public final int kind;
    /**
     * Cast by kind when the task runs; for kind 1 it must be an AppContainer, or run throws
     * ClassCastException.
     */
    public final Object target;

    public ViewModelRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            ((AppContainer) this.target).checkLaunch();
        }
    }
}
