package threads;

import android.os.StrictMode;

/**
 * Stand-in for a thread factory's settings (a service SDK's): the priority and strict-mode policy a
 * worker thread runs under.
 */
public final class ThreadConfig {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
