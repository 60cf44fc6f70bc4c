package app.network.interceptor;

import com.google.common.util.concurrent.RateLimiter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Rate limit interceptor
 */
public final class RateLimitInterceptor implements Interceptor {

    public final RateLimiter limiter;

    public RateLimitInterceptor(float requestsPerSecond) {
        // Zero, negative and NaN rates are rejected. One second worth of permits may be stored.
        this.limiter = RateLimiter.create(requestsPerSecond);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // reserve one permit and wait for it
        limiter.acquire();
        return chain.proceed(chain.request());
    }
}
