/*
 * Shortens a stack trace to at most 1024 elements. It passes the trace through the given
 * transformers in order and stops once one brings it within that limit. A StackTraceLimiter cuts
 * it if all of them leave it longer.
 */
package trace;

public final class StackTraceChain implements StackTraceTransformer {
    public final StackTraceLimiter fallback = new StackTraceLimiter();
    public final StackTraceTransformer[] transformers;

    public StackTraceChain(StackTraceTransformer... transformers) {
        this.transformers = transformers;
    }

    @Override
    public final StackTraceElement[] limitElements(StackTraceElement[] stackTrace) {
        // A trace already within the limit is returned as the same array.
        if (stackTrace.length <= 1024) return stackTrace;

        StackTraceElement[] current = stackTrace;
        for (StackTraceTransformer transformer : transformers) {
            if (current.length <= 1024) {
                break;
            }
            current = transformer.limitElements(current);
        }

        if (current.length > 1024) {
            current = fallback.limitElements(current);
        }
        return current;
    }
}
