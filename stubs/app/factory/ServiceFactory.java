package app.factory;

/**
 * Stand-in for a library's Dagger factory interface (the library is not identified): get() makes the
 * object.
 */
public interface ServiceFactory {
    Object get();
}
