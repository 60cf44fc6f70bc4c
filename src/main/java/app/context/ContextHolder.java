/*
 * A static slot holding the Application; it stays null until it is assigned.
 */
package app.context;

import android.app.Application;

/** The running Application, set by PlayerApplication.onCreate. */
public final class ContextHolder {
    public static Application application;

    private ContextHolder() {
    }
}
