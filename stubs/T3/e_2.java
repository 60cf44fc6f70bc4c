package T3;

/**
 * Stand-in for Guava's SmoothRateLimiter, whose state the app's rate-limit interceptor drives
 * directly (package-private in the real jar).
 */
public abstract class e_2 {

    /** SmoothBursty: permits saved while idle, up to d, refill one per e microseconds. */
    public static final class a_2 {
        public final c_2 a;
        /** Stored permits. */
        public double c;
        /** Maximum stored permits. */
        public double d;
        /** Microseconds between two permits. */
        public double e;
        /** Time of the next free permit, in stopwatch microseconds. */
        public long f;
        private final Object mutex = new Object();

        public a_2(c_2 stopwatch) {
            this.a = stopwatch;
        }

        public Object a() {
            return mutex;
        }

        /** Adds the permits earned since the next free time, up to the maximum. */
        public void b(long nowMicros) {
            if (nowMicros > f) {
                c = Math.min(d, c + (nowMicros - f) / e);
                f = nowMicros;
            }
        }
    }
}
