/*
 * Installed as an uncaught-exception handler: it logs the thread name and the throwable through
 * SLF4J, then delegates to PlayerApplication.defaultUncaughtExceptionHandler.
 */
package app.crash;

import android.app.Application;

import com.fenleno.car.mp3carplayer.PlayerApplication;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The process's uncaught-exception handler: logs the crash, then hands it on to the handler that
 * was installed before PlayerApplication started (the platform's, which ends the process).
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final Logger logger = LoggerFactory.getLogger(CrashHandler.class);

    /**
     * Stored by the constructor but not read by uncaughtException.
     */
    public final Application application;

    public CrashHandler(Application application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        logger.error("Uncaught exception in " + thread.getName(), error);
        Thread.UncaughtExceptionHandler previous = PlayerApplication.defaultUncaughtExceptionHandler;
        // With no previous handler, the crash is only logged and the method returns normally.
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
