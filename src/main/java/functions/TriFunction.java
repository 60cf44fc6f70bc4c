/*
 * Three-argument callback with a Transaction first, returning an untyped Object.
 */
package functions;

import data.Transaction;
import kotlin.Function;

public interface TriFunction<P1, P2, P3, R> extends Function<R> {
    Object apply(Transaction p1, Object p2, Object p3);
}
