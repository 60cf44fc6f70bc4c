package functions;

import kotlin.Function;

/**
 * apply takes one P1 and returns an R.
 */
public interface Function2<P1, R> extends Function<R> {
    R apply(P1 p1);
}
