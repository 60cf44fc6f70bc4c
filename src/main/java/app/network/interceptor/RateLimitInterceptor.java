/*
 * Throttles requests to the given number per second through one limiter held by the instance, so
 * every call through the same interceptor shares one budget. The constructor checks the rate, sets
 * the spacing between permits and caps stored permits at one second's worth. Each intercept
 * reserves one permit under the limiter's lock, passes the resulting wait to limiter.a.b and then
 * proceeds.
 */
package app.network.interceptor;

import T3.e_2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.util.concurrent.TimeUnit;

/**
 * Rate limit interceptor
 */
public final class RateLimitInterceptor implements Interceptor {

    public final e_2.a_2 limiter;

    public RateLimitInterceptor(float requestsPerSecond) {
        double rate = requestsPerSecond;
        T3.c_2 stopwatch = new T3.c_2();
        e_2.a_2 bursty = new e_2.a_2(stopwatch);
        bursty.f = 0L;
        // Zero, negative and NaN rates are rejected, because NaN also fails the greater-than test.
        if (!(rate > 0.0 && !Double.isNaN(rate))) {
            throw new IllegalArgumentException("rate must be positive");
        }
        synchronized (bursty.a()) {
            bursty.b(stopwatch.a());
            // The spacing is in microseconds: a rate of 4 gives 1,000,000 / 4 = 250,000.
            bursty.e = TimeUnit.SECONDS.toMicros(1L) / rate;
            // one second worth of permits may be stored
            double oldMaxPermits = bursty.d;
            double maxPermits = 1.0 * rate;
            bursty.d = maxPermits;
            // When the old cap is infinite, storage starts full. Otherwise the stored amount keeps
            // its ratio to the cap: an old cap of 2 with 1 stored and a new cap of 4 gives 2. An
            // old cap of 0 gives 0.
            if (oldMaxPermits == Double.POSITIVE_INFINITY) {
                bursty.c = maxPermits;
            } else {
                bursty.c = oldMaxPermits != 0.0 ? bursty.c * maxPermits / oldMaxPermits : 0.0;
            }
        }
        this.limiter = bursty;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        e_2.a_2 limiter = this.limiter;
        long microsToWait;
        // reserve one permit and compute how long to wait for it
        synchronized (limiter.a()) {
            long nowMicros = limiter.a.a();
            limiter.b(nowMicros);
            long nextFreeMicros = limiter.f;
            double permits = 1;
            // At most one stored permit is spent. With 0.4 stored, 0.6 of a spacing is added,
            // which is 150,000 µs at rate 4.
            double storedToSpend = Math.min(permits, limiter.c);
            double storedPermits = limiter.c;
            long freshWaitMicros = (long) ((permits - storedToSpend) * limiter.e);
            long currentNextFree = limiter.f;
            // A signed overflow needs operands of equal sign and a sum of the other sign. It then
            // clamps to Long.MAX_VALUE, or to MAX_VALUE + 1 = Long.MIN_VALUE when the wrapped sum
            // is non-negative.
            long sum = currentNextFree + freshWaitMicros;
            // saturating addition
            limiter.f = (((freshWaitMicros ^ currentNextFree) < 0L ? 1 : 0)
                    | ((currentNextFree ^ sum) >= 0L ? 1 : 0)) == 0
                    ? Long.MAX_VALUE + (sum >>> 63 ^ 1L) : sum;
            limiter.c = storedPermits - storedToSpend;
            // The wait uses the next-free time read before this reservation. After an idle spell
            // the caller waits 0 and its cost pushes back only later callers.
            microsToWait = Math.max(nextFreeMicros - nowMicros, 0L);
        }
        limiter.a.b(microsToWait);
        TimeUnit.SECONDS.toMicros(1L);
        return chain.proceed(chain.request());
    }
}
