package app.covers;

import a8.A_2;
import a8.E_2;
import a8.u_2;
import a8.v_2;

import androidx.annotation.NonNull;

import f8.f_2;

/**
 * Application interceptor is going to inject api_key query parameter to every request.
 */
public final class ApiKeyInterceptor implements v_2 {

    public final CoverService service;
    public final String apiKey;

    public ApiKeyInterceptor(CoverService service, String apiKey) {
        this.service = service;
        this.apiKey = apiKey;
    }

    @NonNull
    @Override
    public final E_2 a(@NonNull f_2 chain) {
        // Source request and its url
        final A_2 sourceRequest = chain.e;
        final u_2 sourceUrl = sourceRequest.a;
        // Modify source url with additional query parameters
        final u_2.a_2 urlBuilder = sourceUrl.f();
        // The key is added to a copy of the URL; the incoming request itself is never modified.
        urlBuilder.a("api_key", apiKey);
        final u_2 url = urlBuilder.b();
        // Create final request with modified url
        final A_2.a_2 requestBuilder = sourceRequest.a();
        // Every request carries the app's package name as its User-Agent.
        requestBuilder.b("User-Agent", service.context.getPackageName());
        // The rebuilt URL must replace the copied one, or the request would go out without the
        // key.
        requestBuilder.a = url;
        // Proceed execution
        return chain.b(requestBuilder.a());
    }
}
