/*
 * Trims an over-long stack trace to exactly 1024 elements by keeping its first and last halves and
 * dropping the middle.
 */
package trace;

public final class StackTraceLimiter implements StackTraceTransformer {
    public final int limit;

    public StackTraceLimiter() {
        this.limit = 1024;
    }

    @Override
    public final StackTraceElement[] limitElements(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= this.limit) return stackTrace;

        // For example, a 3000-element trace gives secondHalf 512 and firstHalf 512, keeping
        // elements 0 to 511 and 2488 to 2999.
        int secondHalf = this.limit / 2;
        int firstHalf = this.limit - secondHalf;

        StackTraceElement[] result = new StackTraceElement[this.limit];
        System.arraycopy(stackTrace, 0, result, 0, firstHalf);
        System.arraycopy(stackTrace, stackTrace.length - secondHalf, result, firstHalf, secondHalf);
        return result;
    }
}
