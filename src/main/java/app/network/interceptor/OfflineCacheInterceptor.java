/*
 * Lets a request go to the network unchanged while the device reports a connected active network.
 * Otherwise it rewrites the request's Cache-Control so that OkHttp's cache answers from stored
 * responses only, even stale ones. The Context is used only to reach the connectivity service.
 */
package app.network.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Offline cache interceptor
 */
public final class OfflineCacheInterceptor implements Interceptor {

    public final Context context;

    public OfflineCacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork;

        Request.Builder builder;
        activeNetwork = cm.getActiveNetworkInfo();
        // A null active network means no network at all, so it is treated like a disconnected one.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return chain.proceed(chain.request());
        }
        // without a connection, accept cached responses up to 30 days old
        builder = chain.request().newBuilder();
        // With only-if-cached, OkHttp never uses the network for this call and answers 504 when
        // nothing suitable is cached.
        builder.header("Cache-Control", "public, only-if-cached, max-stale=2592000");
        return chain.proceed(builder.build());
    }
}
