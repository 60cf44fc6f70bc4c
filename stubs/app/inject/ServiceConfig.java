package app.inject;

/**
 * Stand-in for a library's service configuration (the library is not identified).
 */
public final class ServiceConfig {
}
