/*
 * Two-argument function returning R, typed as a Kotlin Function.
 */
package functions;

import kotlin.Function;

public interface BiFunction<P1, P2, R> extends Function<R> {
    R apply(P1 p1, P2 p2);
}
