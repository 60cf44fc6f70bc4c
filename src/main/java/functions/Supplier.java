/*
 * No-argument producer of an R value, typed as a Kotlin Function.
 */
package functions;

import kotlin.Function;

public interface Supplier<R> extends Function<R> {
    R get();
}
