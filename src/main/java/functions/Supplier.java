package functions;

import core.Outcome;

/**
 * get takes no arguments and returns an R.
 */
public interface Supplier<R> extends Outcome<R> {
    R get();
}
