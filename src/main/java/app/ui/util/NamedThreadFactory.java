/*
 * Creates threads that all get the same configured name and daemon flag. No counter is appended,
 * so threads from one factory share their name.
 */
package app.ui.util;

import java.util.concurrent.ThreadFactory;

/**
 * Names the creating threads
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final String name;
    public final boolean daemon;

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        // Daemon threads do not keep the JVM alive.
        thread.setDaemon(daemon);
        return thread;
    }
}
