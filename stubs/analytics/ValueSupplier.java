package analytics;

/**
 * Stand-in for the analytics service's value supplier (Firebase measurement, not served here),
 * which AppModule also implements in the tree; nothing in the app asks it for a value.
 */
public interface ValueSupplier {
    Object supply();
}
