package persistence;

import java.io.File;

import app.context.ContextHolder;

/**
 * Stand-in for the crash-reporting service's file store (Firebase Crashlytics, not served here): the app's files
 * directory, or the working directory before the app has started.
 */
public final class FileStore {
    public final File filesDir = ContextHolder.application != null ? ContextHolder.application.getFilesDir() : new File(".");
}
