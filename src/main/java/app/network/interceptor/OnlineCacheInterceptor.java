package app.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Online cache interceptor
 */
public final class OnlineCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The request is forwarded unchanged; only the returned response gets the header, where
        // 1800 s = 30 × 60.
        Response.Builder builder = chain.proceed(chain.request()).newBuilder();
        // replace the server's Cache-Control with a 30 minute max-age
        builder.header("Cache-Control", "public, max-age=1800");
        return builder.build();
    }
}
