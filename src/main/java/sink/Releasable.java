/*
 * Holds a value, acts as a two-argument function, and can be released.
 */
package sink;

import functions.BiFunction;

public interface Releasable<D, E, V> extends ValueHolder<V>, BiFunction<D, E, V> {
    void release();
}
