/*
 * A subtype of ValueProvider that adds no members of its own.
 */
package sink;

public interface ValueHolder<V> extends ValueProvider<V> {
}
