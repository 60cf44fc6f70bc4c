package common;

/**
 * Stand-in for a measurement-library supplier (Firebase measurement internals, not served here).
 */
public interface ValueSupplier {
    Object get();
}
