package f1;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's acknowledge call (the billing library is not served): with no billing
 * service it has nothing to call.
 */
public final class r_2 implements Callable<Object> {
    public r_2(b_2 client, a_2 params, Object listener) {
    }

    @Override
    public Object call() {
        return null;
    }
}
