package f1;

/**
 * Stand-in for Play Billing's acknowledge time-out (the billing library is not served).
 */
public final class s_2 implements Runnable {
    public s_2(b_2 client, Object listener) {
    }

    @Override
    public void run() {
    }
}
