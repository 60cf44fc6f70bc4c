/*
 * Holds LOCK, a single shared object for code to synchronize on.
 */
package app.util;

public final class Constants {
    public static final Object LOCK = new Object();
}
