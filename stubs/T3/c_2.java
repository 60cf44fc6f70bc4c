package T3;

import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Guava's RateLimiter.SleepingStopwatch, which the app's rate-limit interceptor drives
 * directly (package-private in the real jar): microseconds since creation, and an uninterruptible
 * sleep.
 */
public class c_2 {
    private final long startNanos = System.nanoTime();

    public long a() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - startNanos);
    }

    public void b(long micros) {
        if (micros > 0) {
            Uninterruptibles.sleepUninterruptibly(micros, TimeUnit.MICROSECONDS);
        }
    }
}
