package inject;

/**
 * Stand-in for the Firebase components platform's component factory (not served here).
 */
public interface Factory {
    Object create(Container container);
}
