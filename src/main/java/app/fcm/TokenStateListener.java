/*
 * Both callbacks answer with a boolean. Each implementation supplies its own rule for when to
 * return true.
 */
package app.fcm;

import app.installations.InstallationEntry;

/**
 * Told of each installation state and of errors; returns true once it needs no further states.
 */
public interface TokenStateListener {
    boolean onStateReceived(InstallationEntry state);

    boolean onError(Exception e);
}
