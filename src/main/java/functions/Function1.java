package functions;

import core.Outcome;

/**
 * apply takes one P1 and returns an R.
 */
public interface Function1<P1, R> extends Outcome<R> {
    R apply(P1 p1);
}
