package app.covers;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Application interceptor is going to inject api_key query parameter to every request.
 */
public final class ApiKeyInterceptor implements Interceptor {

    public final CoverService service;
    public final String apiKey;

    public ApiKeyInterceptor(CoverService service, String apiKey) {
        this.service = service;
        this.apiKey = apiKey;
    }

    @NonNull
    @Override
    public final Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        // Source request and its url
        final Request sourceRequest = chain.request();
        final HttpUrl sourceUrl = sourceRequest.url();
        // Modify source url with additional query parameters
        final HttpUrl.Builder urlBuilder = sourceUrl.newBuilder();
        // The key is added to a copy of the URL; the incoming request itself is never modified.
        urlBuilder.addQueryParameter("api_key", apiKey);
        final HttpUrl url = urlBuilder.build();
        // Create final request with modified url
        final Request.Builder requestBuilder = sourceRequest.newBuilder();
        // Every request carries the app's package name as its User-Agent.
        requestBuilder.header("User-Agent", service.context.getPackageName());
        // The rebuilt URL must replace the copied one, or the request would go out without the
        // key.
        requestBuilder.url(url);
        // Proceed execution
        return chain.proceed(requestBuilder.build());
    }
}
