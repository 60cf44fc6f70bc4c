/*
 * A Provider that builds an OkHttpClient with one interceptor, which OkHttp runs on every request
 * the client sends.
 */
package preferences;

import android.content.Context;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/** The HTTP client of the licence server's API. */
public final class LicenseClientFactory implements Provider {
    public final LicenseModule module;
    public final Provider<Context> contextProvider;

    public LicenseClientFactory(LicenseModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // The context is not read; each get gives a separate client with its own interceptor.
        return new OkHttpClient.Builder().addInterceptor(new payment.TimestampSigningInterceptor()).build();
    }
}
