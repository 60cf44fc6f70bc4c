/*
 * Checks that StackTraceChain.limitElements runs its steps in the given order, each on the array
 * the previous one returned.
 */
package trace;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The chain of trimming steps for a trace over 1024 elements. */
public class StackTraceChainTest {
    /** Each step trims what the one before it left. */
    @Test
    public void eachTransformerTrimsThePreviousResult() {
        StackTraceElement[] trace = new StackTraceElement[3000];
        for (int i = 0; i < trace.length; i++) {
            trace[i] = new StackTraceElement("C", "m" + i, "C.java", i);
        }
        // Dropping the first 1000 of 3000 leaves 2000, and keeping the first 1000 of those starts
        // the result at m1000; run in the other order, the steps would leave nothing.
        StackTraceChain chain = new StackTraceChain(
                t -> Arrays.copyOfRange(t, 1000, t.length),
                t -> Arrays.copyOf(t, 1000));
        StackTraceElement[] trimmed = chain.limitElements(trace);
        assertEquals(1000, trimmed.length);
        assertEquals(trace[1000], trimmed[0]);
    }
}
