package sink;

/**
 * Stand-in for the unknown library interface that the copied sink interfaces extend (the library is not known, so
 * it declares nothing).
 */
public interface ValueProvider<V> {
}
