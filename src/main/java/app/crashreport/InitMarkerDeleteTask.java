/*
 * Deletes the initialization marker file, marker.fileName inside the file store's filesDir, and
 * returns whether that worked as a Boolean. A failed delete only logs a warning, and any exception
 * is logged and returned as false rather than thrown.
 */
package app.crashreport;

import android.util.Log;

import java.io.File;
import java.util.concurrent.Callable;

import persistence.FileStore;

public final class InitMarkerDeleteTask implements Callable {
    public final ErrorReporter reporter;

    public InitMarkerDeleteTask(ErrorReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public Object call() {
        boolean deleted;

        try {
            InitMarker marker = reporter.initMarker;
            FileStore fileStore = marker.fileStore;

            // getClass() serves only as a null check, so a null store throws into the catch and
            // yields false.
            fileStore.getClass();
            deleted = new File(fileStore.filesDir, marker.fileName).delete();

            if (!deleted) {
                Log.w("FirebaseCrashlytics", "Initialization marker file was not properly removed.", null);
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Problem encountered deleting Crashlytics initialization marker.", e);
            deleted = false;
        }

        return Boolean.valueOf(deleted);
    }
}
